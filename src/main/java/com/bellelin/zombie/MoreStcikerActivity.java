/*
 * Runs the sticker grid screen and coordinates it with other screens through AppState flags.
 * onCreate clears AppState.isStickerScreenLeft, creates and requests an interstitial ad, binds the
 * views, sets the title from AppState.stickerPackTitle, loads a banner, and then fills the grid
 * from one of its two sources. onPause and onDestroy set isStickerScreenLeft again, and
 * showInterstitialAd checks it, so the flag tracks whether this screen is in front. The offline
 * path clears the stickers list before parsing, then hands it to a new StickerAdapter.
 */
package com.bellelin.zombie;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.zombie.adapter.StickerAdapter;
import com.bellelin.zombie.model.OfflineModel;
import com.bellelin.zombie.model.StickerModel;
import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.NetworkUtil;
import com.bellelin.zombie.util2.PrefsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A 3-column grid of stickers. Online, they come from StickerLoadTask. Offline, they come from the
 * cached JSON stored under the key PrefsHelper.stickerCacheKey.
 */
public class MoreStcikerActivity extends AppCompatActivity implements View.OnClickListener{

    RecyclerView stickerList;

    private ImageView backButton;
    private TextView titleView;
    private ImageView shareButton;

    /**
     * Backing list for StickerAdapter; populateOfflineStickers clears it and fills it again.
     */
    ArrayList<StickerModel> stickers = new ArrayList<>();
    List<OfflineModel> offlineStickers = new ArrayList<>();

    /**
     * onPause dismisses it when it is non-null and showing.
     */
    ProgressDialog progressDialog;

    private FirebaseAnalytics analytics;

    /**
     * Created by setupInterstitialAd during onCreate; showInterstitialAd uses it directly.
     */
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;

    private void loadBannerAd(){

        try {

            // Banner failures, including a missing adView, are printed and leave the grid usable.
            final AdView adView = (AdView) findViewById(R.id.adView);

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
                    .build();

            adView.loadAd(adRequest);

            // StickerAdListener receives both this activity and the banner view.
            adView.setAdListener(new StickerAdListener(MoreStcikerActivity.this, adView));

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    private void fetchStickers(){

        // Runs asynchronously with this activity; this path sets no adapter itself.
        new StickerLoadTask(MoreStcikerActivity.this).execute();
    }


    final void populateOfflineStickers(){

        String offlineJsonString = PrefsHelper.getString(this, PrefsHelper.stickerCacheKey);

        Log.e("TAG", "offline_morepics :"+offlineJsonString);

        // Cleared before the empty check, so with no cache the list is empty, no adapter is set,
        // and the grid stays blank behind the alert.
        stickers.clear();

        // The same key is read again; an empty string means nothing was cached.
        if (PrefsHelper.getString(this, PrefsHelper.stickerCacheKey).equals("")) {

            MoreStcikerActivity.this.runOnUiThread(new ShowStickerAlert(MoreStcikerActivity.this));

        }
        else {

            JSONObject jsonObject;

            try {

                jsonObject = new JSONObject(offlineJsonString);

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i=0; i<jsonArray.length(); i++){

                    StickerModel stickerModel = new StickerModel();
                    JSONObject row_object = jsonArray.getJSONObject(i);
                    // Only "image" is read from each row. A row without it throws, which ends
                    // parsing and keeps the stickers added before it.
                    stickerModel.setImage(row_object.getString("image"));
                    stickers.add(stickerModel);
                }
            }
            catch (JSONException ex){

            }

            // Also reached after a JSONException, so a partly parsed cache still shows its first
            // rows. For example, if the row at index 3 of 5 lacks "image", the three rows before
            // it are shown.
            StickerAdapter stickerAdapter = new StickerAdapter(MoreStcikerActivity.this, stickers);
            stickerList.setAdapter(stickerAdapter);

        }

    }


    private void setupInterstitialAd(){

        // Runs in onCreate before the views are bound; the ad unit id comes from
        // R.string.inter_ad_unit_id.
        interstitialAd = new InterstitialAd(MoreStcikerActivity.this);
        interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));


        adRequest = new AdRequest.Builder()
                .b("67F459F428BA080AC0E5D48751A42AD7")
                .b("03E2207FBED3E8811B414918D8077E25")
                .b("74527FD0DD7B0489CFB68BAED192733D")
                .b("7D27AE6CC478DBF13BAEFEB9F873562B")
                .b("E65765D74A642A5F0993F9107AE0B307")
                .b("86021572C8EFA2DD0DB69DB2BA2CA050")
                .b("EC0086E4DD57398BD70018389A92BB9A")
                .b("790037035108AEA31323422EBA149D03")
                .b("3A9619098ED320FC729B6ED2972C7536")
                .b("F2AA27AFF8597B00E7124AC5F4BA0DDA")
                .b("6951A7DFDC016130A7C94F5568794431")
                .b("EC45B6A428CFB26E69ED771307C929D3")
                .b("AE74B0C567C2121A613144D22D3B0554")
                .b("7377159F8453DCC60F4109F19FA52FFE")
                .build();

        interstitialAd.loadAd(adRequest);

        // StickerAdLoadListener is registered after loadAd and receives this activity.
        interstitialAd.a(new StickerAdLoadListener(MoreStcikerActivity.this));

    }


    /**
     * Shows only when interstitialAd.a() is true and AppState.isStickerScreenLeft is false. onPause and
     * onDestroy set isStickerScreenLeft to true, so no ad is shown after leaving this screen.
     */
    final void showInterstitialAd(){

        if(interstitialAd.a() && !AppState.isStickerScreenLeft) {

            interstitialAd.b();
        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {

        // Only the share button is handled here; the back button gets its own
        // StickerBackClickListener at the end of onCreate.
        if (shareButton == view){

            if (AppState.isMoreAppsEnabled) {

                LinkOpener.openNextLink(this);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_stciker);

        analytics = FirebaseAnalytics.getInstance(this);

        // Reset on each creation after an earlier visit set it in onPause or onDestroy; while it
        // is false, showInterstitialAd may show the ad.
        AppState.isStickerScreenLeft = false;

        setupInterstitialAd();

        stickerList = (RecyclerView) findViewById(R.id.rv_sticker);
        backButton = (ImageView)findViewById(R.id.iv_back_again);
        titleView = (TextView)findViewById(R.id.tv_app_title);
        shareButton = (ImageView)findViewById(R.id.iv_share_app);

        shareButton.setOnClickListener(this);

        // A null AppState.stickerPackTitle shows as an empty title.
        titleView.setText(AppState.stickerPackTitle);

        loadBannerAd();

        // Three cells per row; for example, 7 stickers fill two full rows and put one sticker on a
        // third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MoreStcikerActivity.this, 3);
        stickerList.setLayoutManager(gridLayoutManager);

        // The source is picked once, in onCreate.
        if (NetworkUtil.isNetworkAvailable(MoreStcikerActivity.this)) {

            fetchStickers();

        } else {
            populateOfflineStickers();
        }


        // Set after loading starts, so the back tap goes to StickerBackClickListener and not to
        // onClick.
        backButton.setOnClickListener(new StickerBackClickListener(MoreStcikerActivity.this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppState.isStickerScreenLeft = true;
    }

    @Override
    protected void onPause() {

        // The dialog is dismissed before super.onPause, so it is gone before the activity pauses.
        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();
        }

        super.onPause();

        // Set on every pause, not only when finishing, so a screen covered by another activity
        // also keeps showInterstitialAd from showing the ad.
        AppState.isStickerScreenLeft = true;

    }


}
