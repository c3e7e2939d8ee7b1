/*
 * Hosts the crop screen as a CropFragment and decides what happens to the finished crop. onCreate
 * reads AppState.imageUri into imageUrl and into the static ExitDialogHelper.imageUrl, adds the
 * fragment on first creation only, and then requests the banner ad. handleCroppedImage either
 * hands the bitmap to the app-wide interstitial ad through a CropResultCallback, or stores it in
 * AppState and leaves this screen. onResume asks MainApplication to load an interstitial when none
 * is ready, so one may be available by the time a crop is handled. The lifecycle methods check
 * that adView is non-null before touching it.
 */
package com.bellelin.zombie;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.bellelin.zombie.cropcontrol.CropFragment;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.util2.AppState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class CropImageActivity1 extends AppCompatActivity {
    String imageUrl;
    private static final String CLASS_TAG = CropImageActivity1.class.getSimpleName();
    private FirebaseAnalytics analytics;
    AdView adView;
    boolean resumed;



    /**
     * adView must already be assigned, which onCreate does before calling this. If the layout had
     * no ad view, the resulting exception is caught and printed rather than crashing the screen.
     */
    private void loadAd() {
        try {
            AdRequest adRequest = (new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR))
                    .addTestDevice("666B3983A05D62E2F5448286E37AE4D0")
                    .addTestDevice("A2BFB66C454550C5AD9422505F53BA39")
                    .addTestDevice("2E50AF7A17EDB2E031D2EB06C44F887C")
                    .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                    .addTestDevice("77DCF04A1E996B34360C3A579D795B3F")
                    .addTestDevice("0DA0C97B7E34F5EA478A29F58FE85D89")
                    .addTestDevice("9680F9457176721DA9FA96D11326D117")
                    .addTestDevice("53AC93A1198DF2A328A67CC77CDD21B3")
                    .addTestDevice("8A94CA9171022196B0608087C0B988E1")
                    .addTestDevice("73893F462E2453E4A8EFF91AEB5CC7A6")
                    .addTestDevice("35653FEFADC7EC9C6E4969F2E13AAF9A")
                    .addTestDevice("663766D025507419DFE37130505DEFA4")
                    .addTestDevice("ECFDD59CB043DBE12F1F5BCA2995EA99")
                    .addTestDevice("0E5A0FB9D1EC95CEEE7A3A6D4843470E")
                    .addTestDevice("5712CE49F8FECA7109DA8FF7889A4F34")
                    .addTestDevice("2D80C64CEF50B04CD53A9C28E8D07759")
                    .addTestDevice("2033A863A5D7D1A3517B37445B685675")
                    .addTestDevice("ABD612C56C07A45C62E4F946067C4D64")
                    .addTestDevice("67E693388A17BF5027B367B6B9B8C2E7")
                    .addTestDevice("030DCAEF076518BED9A962B9C6FFDA98")
                    .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                    .addTestDevice("7D0FE61A94818954928E504866261BC6")
                    .addTestDevice("E6C82E6898234DC1518EEB1FC50852DC")
                    .addTestDevice("863720D59FC2DA4886A4F26824FBE919")
                    .addTestDevice("EC88B748898B3126FCA0D8D8A0AC403F")
                    .addTestDevice("790037035108AEA31323422EBA149D03")
                    .addTestDevice("3A6B57F66DDB58BA43D3ABB614F9A19B")
                    .addTestDevice("65ACE8360C281B942F7053827A8E4BEC")
                    .addTestDevice("73893F462E2453E4A8EFF91AEB5CC7A6")
                    .addTestDevice("6946A8EDD22389CDAAF26E3F0ED2FF6E")
                    .addTestDevice("AE3734D8E4809EDA8390EC4C83C165DE")
                    .addTestDevice("6590CE95EFEEF2BE12390F35E2CEBB84")
                    .addTestDevice("11D22BA6EC0453FA8C35BB5F6153FECD")
                    .addTestDevice("35653FEFADC7EC9C6E4969F2E13AAF9A")
                    .addTestDevice("2E50AF7A17EDB2E031D2EB06C44F887C")
                    .addTestDevice("070D1A53A93F65F15E05B877008E131E")
                    .addTestDevice("AF4E7B1CEED01B9564F58295E80C1FE1")
                    .addTestDevice("A882698703387299BD7D0C91536DD901")
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new CropImageAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Public so that code holding this activity can deliver a crop result to it.
     */
    public void handleCroppedImage(final Bitmap bitmap) {
        // When an interstitial is to be shown, this method does not touch AppState and does not
        // navigate. The bitmap and the activity are passed on inside CropResultCallback instead.
        if (MainApplication.getInstance().showInterstitialAd()){
            MainApplication.getInstance().interstitialAd.a(new CropResultCallback(this,bitmap));
        }else {
            // In the branch without an ad, a null bitmap does nothing and leaves this screen open.
            if (bitmap != null) {
                AppState.croppedBitmap = bitmap;
                // Applies the same one-shot rule as the crop screen: clear isCropped, set
                // isPremium and open DrawActivity. When the flag is not set, the screen only
                // finishes.
                if (AppState.isCropped) {
                    AppState.isCropped = false;
                    AppState.isPremium = true;
                    startActivity(new Intent(CropImageActivity1.this, DrawActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        }

    }


    @Override
    public void onBackPressed() {
        // If the fragment back stack holds an entry, super only pops it, so the explicit finish()
        // closes the activity in that case too.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        adView=(AdView)findViewById(R.id.adView);
        analytics=FirebaseAnalytics.getInstance(this);
        // AppState.imageUri must be set before this activity starts; toString on null throws. The
        // same string is stored in ExitDialogHelper.imageUrl.
        imageUrl= AppState.imageUri.toString();
        ExitDialogHelper.imageUrl =imageUrl;
        Log.e(CLASS_TAG, "imageUrl11111==>  "+imageUrl);


        // On recreation, the fragment manager restores the earlier CropFragment itself, so adding
        // a new one only when there is no saved state avoids stacking two copies in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CropFragment.newInstance())
                    .commit();
        }
        loadAd();
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        resumed=true;
        // Starts loading an interstitial only when MainApplication reports none ready, so
        // returning to this screen does not issue a second load while one is available.
        if (!MainApplication.getInstance().isInterstitialReady()){
            MainApplication.getInstance().loadInterstitialAd();
        }
        if (adView != null) {
            adView.a();
        }
    }

}
