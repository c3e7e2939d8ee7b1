/*
 * Shows the photos saved in the public "Zombie Photo/Images" folder under two tabs, all photos and
 * favorites, with a banner ad above them. onCreate binds the views, checks the storage and camera
 * permissions, requests an ad, fills the static photoFiles list and then shows the all-photos
 * fragment in simpleFrameLayout. photoFiles is public and static, so any class in the app reads
 * the list as the last loadPhotos call left it; each call clears and refills it in reverse
 * path-name order. The tab clicks swap the fragment and restyle both tab labels so only the chosen
 * one looks selected.
 */
package com.bellelin.zombie;

import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelin.zombie.cropcontrol.FavoritesFragment;
import com.bellelin.zombie.cropcontrol.MyPhotosFragment;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPhotosActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by every instance of this activity; loadPhotos clears and refills it, so its content
     * reflects the most recent load from any instance.
     */
    public static ArrayList<File> photoFiles = new ArrayList();
    public static String tag = "";
    TextView allTab;
    TextView favTab;
    AdView adView;
    private ImageView backButton;
    /**
     * Holds the last folder listing from loadPhotos; it stays null until that runs and is null
     * again if the listing fails.
     */
    private File[] files;
    private ImageView deleteButton;
    private com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics;
    /**
     * Request code matched in onRequestPermissionsResult; results arriving with any other code are
     * ignored.
     */
    private int permissionRequestCode = 23;
    /**
     * Names of the permissions still missing, rebuilt from scratch on each checkPermissions call.
     */
    private List<String> permissionsNeeded = new ArrayList();
    /**
     * Set only by the tab clicks; the fragment shown first in onCreate is not stored here.
     */
    Fragment currentFragment = null;

    /**
     * Replaces whatever fragment is in simpleFrameLayout, so only one tab's content is shown at a
     * time. commit schedules the change rather than running it at once.
     */
    private void showFragment(Fragment fragment) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.simpleFrameLayout, fragment);
        transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }
    
    /**
     * Builds a single ad request through the builder's chained calls with the listed strings,
     * hands it to the banner found in onCreate, then attaches MyPhotosAdListener. Any exception is
     * printed and swallowed, so the screen still opens without an ad.
     */
    private void loadAds() {
        try {
            AdRequest adRequest = new AdRequest.Builder()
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
            this.adView.a(adRequest);
            this.adView.setAdListener(new MyPhotosAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the list first so a permission missing at an earlier check does not linger. Example:
     * camera granted and storage denied leaves only WRITE_EXTERNAL_STORAGE in the list, and the
     * method returns false; it returns true only when neither is missing.
     */
    private boolean checkPermissions() {
        this.permissionsNeeded.clear();
        int writePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            this.permissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            this.permissionsNeeded.add("android.permission.CAMERA");
        }
        Log.e("TAG", "listPermissionsNeeded===>" + this.permissionsNeeded);
        if (this.permissionsNeeded.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Must run after onCreate has found backButton and deleteButton, otherwise the calls hit null
     * views; both clicks are routed to onClick.
     */
    private void setClickListeners() {
        this.backButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
    }

    /**
     * Lists the files accepted by PhotoFileFilter and sets the delete button to match: fully
     * opaque and enabled when at least one file is found, dimmed to 0.5 and disabled when the
     * folder is missing or holds no match.
     */
    private void loadPhotos() {
        File appDir = new File(Environment.getExternalStoragePublicDirectory("Zombie Photo/Images"), "");
        photoFiles.clear();
        // A missing folder falls through to the dimmed, disabled state at the end, the same as an
        // empty one.
        if (appDir.exists()) {
            this.files = appDir.listFiles(new PhotoFileFilter());
            // An unreadable folder lists as null and counts as empty.
            if (this.files != null && this.files.length > 0) {
                this.deleteButton.setAlpha(1.0f);
                this.deleteButton.setEnabled(true);
                for (int i = 0; i < this.files.length; i++) {
                    BitmapFactory.decodeFile(String.valueOf(this.files[i]));
                    photoFiles.add(this.files[i]);
                }
                // File compares by path name, so reversing gives descending name order; files
                // a.jpg, c.jpg and b.jpg end up as c.jpg, b.jpg, a.jpg.
                Collections.sort(photoFiles, Collections.reverseOrder());
                return;
            }
            this.deleteButton.setAlpha(0.5f);
            this.deleteButton.setEnabled(false);
            return;
        }
        this.deleteButton.setAlpha(0.5f);
        this.deleteButton.setEnabled(false);
    }

    /**
     * The slide animation is set after finish so it applies to this screen's exit.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Order matters: the views must be found before setClickListeners and loadPhotos use them, and
     * loadPhotos fills photoFiles before the first fragment is shown.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);
        this.firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        this.adView = (AdView) findViewById(R.id.adView_in_myphotoactivity);
        this.backButton = (ImageView) findViewById(R.id.iv_back_my_photos);
        this.deleteButton = (ImageView) findViewById(R.id.iv_all_delete);
        this.allTab = (TextView) findViewById(R.id.tvAll);
        this.favTab = (TextView) findViewById(R.id.tvFav);
        this.allTab.setOnClickListener(this);
        this.favTab.setOnClickListener(this);
        checkPermissions();
        loadAds();
        setClickListeners();
        loadPhotos();
        // Opens on the all-photos tab, matching the styling the tabs have from the layout.
        showFragment(MyPhotosFragment.newInstance());
    }

    /**
     * Handles only request code 23; a grant does nothing here, and nothing retries after a denial.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.permissionRequestCode) {
            // Only the first result is checked. An empty array, as from a cancelled request, also
            // shows the toast.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Dispatches on the clicked view's id, with the back arrow behaving like the system back key.
     * Each tab click builds a new fragment even when that tab is already showing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_my_photos:
                onBackPressed();
                return;
            case R.id.tvAll:
                // Both calls only ask the VM for a collection before the new fragment is built;
                // the VM may ignore the request.
                System.gc();
                Runtime.getRuntime().gc();
                // The chosen tab is drawn white on its selected background and the other in
                // colorPrimary on its unselected one.
                this.allTab.setTextColor(getResources().getColor(R.color.white));
                this.allTab.setBackgroundResource(R.drawable.back_txt_left_selected);
                this.favTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                this.favTab.setBackgroundResource(R.drawable.back_txt_right_unselected);
                currentFragment = MyPhotosFragment.newInstance();
                showFragment(currentFragment);
                return;
            case R.id.tvFav:
                System.gc();
                Runtime.getRuntime().gc();
                this.favTab.setTextColor(getResources().getColor(R.color.white));
                this.favTab.setBackgroundResource(R.drawable.back_txt_right_selected);
                this.allTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                this.allTab.setBackgroundResource(R.drawable.back_txt_left_unselected);
                currentFragment = FavoritesFragment.newInstance();
                showFragment(currentFragment);
                return;
            default:
                return;
        }
    }
}
