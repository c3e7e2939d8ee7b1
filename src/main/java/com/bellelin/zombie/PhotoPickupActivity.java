/*
 * Hosts the photo source picker: a toolbar with a share button, a banner ad and three tabs (Photo,
 * Facebook and Instagram) above simpleFrameLayout. onCreate sets up the toolbar, requests the ad,
 * builds the tabs and then attaches PhotoTabSelectListener and loads AlbumsFragment as the first
 * content. setupTabs stores the activity in the static instance, which getInstance hands to other
 * classes. Nothing in this class clears that field, so it keeps pointing at the last activity that
 * built its tabs.
 */
package com.bellelin.zombie;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.zombie.cropcontrol.AlbumsFragment;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class PhotoPickupActivity extends android.support.v7.app.AppCompatActivity  {
    /**
     * Assigned at the end of setupTabs and null before the first onCreate reaches that point.
     */
    public static PhotoPickupActivity instance;
    private static final String tag = PhotoPickupActivity.class.getSimpleName();
    private ImageView closeButton;
    private FrameLayout frameLayout;
    private TabLayout tabLayout;
    TextView titleText;
    private ImageView shareButton;
    private com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics;

    /**
     * Swaps the content of simpleFrameLayout; it is package-private, so other classes in this
     * package can call it.
     */
    void loadFragment(Fragment fragment) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.simpleFrameLayout, fragment);
        transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    /**
     * Returns null if no instance has finished setupTabs yet.
     */
    public static PhotoPickupActivity getInstance() {
        return instance;
    }

    //load ads/banners
    private void loadAds() {
        // The banner view is looked up locally and not kept in a field, so BannerAdListener
        // receives both the activity and that view.
        try {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest initBannerAdRequest = new AdRequest.Builder()
                    .b(AdRequest.DEVICE_ID_EMULATOR)
                    .b("6629052700DE93BF5E25A34D46AB8D03")
                    .b("A2256D5654F4F274C1ACB6DE338E3E37")
                    .b("2E4C00EE9959AC67D3372504F44CC93D")
                    .b("74527FD0DD7B0489CFB68BAED192733D")
                    .b("77CEFF0EEE993ADEC1334EBAD1CE3591")
                    .b("0D151F430D072F8E1DAA035420E0A955")
                    .b("964E578AD387AB3E509F9792E73BBA25")
                    .b("53A3C3F91BC9BD0E0D856F53E6398800")
                    .b("8A188E0C7B18819160E9C64D672BFC5B")
                    .b("7377159F8453DCC60F4109F19FA52FFE")
                    .b("356CABE2C97DFC8A4879D626056B7603")
                    .b("666B3DD5220F1674F5E2465401A40926")
                    .b("EC45B6A428CFB26E69ED771307C929D3")
                    .b("0EC0223576DDAE9A55E86413E40CB519")
                    .b("57F79C5C7A1167A5E2588106C4B70921")
                    .b("2D93CC33EEC1E93EC22372A6241036C0")
                    .b("2033F73D26DDCBE8172C3AAE693AFCEC")
                    .b("AB299490A48D7DB5EC1A6868BF58CCB5")
                    .b("67F459F428BA080AC0E5D48751A42AD7")
                    .b("03E2207FBED3E8811B414918D8077E25")
                    .b("74527FD0DD7B0489CFB68BAED192733D")
                    .b("7D27AE6CC478DBF13BAEFEB9F873562B")
                    .b("E65765D74A642A5F0993F9107AE0B307")
                    .b("86021572C8EFA2DD0DB69DB2BA2CA050")
                    .b("EC0086E4DD57398BD70018389A92BB9A")
                    .b("790037035108AEA31323422EBA149D03")
                    .b("3A9619098ED320FC729B6ED2972C7536")
                    .b("65B441DD003840F64A6DD2C4AB4911DC")
                    .b("7377159F8453DCC60F4109F19FA52FFE")
                    .b("6951A7DFDC016130A7C94F5568794431")
                    .b("AE74B0C567C2121A613144D22D3B0554")
                    .b("657179176DE7AB836E2FEBEE00545FD4")
                    .b("11CA164E3762550679794A4B095403CF")
                    .b("356CABE2C97DFC8A4879D626056B7603")
                    .b("2E4C00EE9959AC67D3372504F44CC93D")
                    .b("076EC3E651A02E0D784D945C87403754")
                    .b("AFF397B91F673FA9A2AACA12C927AE7A")
                    .b("A8E9A196F502E1A809E5AFA68FEB6B64")
                    .a();
            adView.a(initBannerAdRequest);
            adView.setAdListener(new BannerAdListener(this, adView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the title, share button and text colour before setSupportActionBar installs the
     * toolbar as the action bar.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        this.titleText = (TextView) toolbar.findViewById(R.id.tv_title);
        this.shareButton = (ImageView) toolbar.findViewById(R.id.iv_share_app);
        this.titleText.setText(getResources().getString(R.string.Photo));
        this.shareButton.setOnClickListener(new PhotoClickListener(this));
        setSupportActionBar(toolbar);
    }

    /**
     * Adds the tabs in the order Photo, Facebook, Instagram, at positions 0, 1 and 2. Photo is
     * selected before setupTabListener attaches the listener, so that first selection never
     * reaches PhotoTabSelectListener. The initial content is loaded directly instead.
     */
    private void setupTabs() {
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.frameLayout = (FrameLayout) findViewById(R.id.simpleFrameLayout);
        this.tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout);
        TabLayout.Tab tab_Photo = this.tabLayout.newTab();
        tab_Photo.setText(getResources().getString(R.string.Photo));
        tab_Photo.setIcon(R.drawable.tab_photo_selector);
        this.tabLayout.addTab(tab_Photo);
        tab_Photo.select();
        TabLayout.Tab tab_Facebook = this.tabLayout.newTab();
        tab_Facebook.setText(getResources().getString(R.string.Facebook));
        tab_Facebook.setIcon(R.drawable.tab_facebook_selector);
        this.tabLayout.addTab(tab_Facebook);
        TabLayout.Tab tab_Instagram= this.tabLayout.newTab();
        tab_Instagram.setText(getResources().getString(R.string.Instagram));
        tab_Instagram.setIcon(R.drawable.tab_instagram_selection);
        this.tabLayout.addTab(tab_Instagram);
        // Assigned only after the tabs exist, so callers of getInstance find a built tab layout.
        instance = this;
    }

    /**
     * Must run after setupTabs, because tabLayout is null until then.
     */
    private void setupTabListener() {
        this.tabLayout.setOnTabSelectedListener(new PhotoTabSelectListener(this));
        loadFragment(AlbumsFragment.newInstance());
    }

    /**
     * The public method with a single View parameter fits the shape of an android:onClick handler,
     * and it closes through the normal back handling.
     */
    public void onCloseFace(View view) {
        onBackPressed();
    }

    /**
     * setupTabs has to come before setupTabListener, and setupToolbar sets the action bar before
     * the tabs are built.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pickup);
        this.firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        setupToolbar();
        loadAds();
        setupTabs();
        setupTabListener();
    }
}
