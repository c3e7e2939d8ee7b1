/*
 * Lets the user crop, rotate or reset an image and then hand the crop to the rest of the app
 * through static fields of AppState. onCreate sets the layout, loads the banner ad and sets up the
 * toolbar. It then finds the crop view and finally starts an image load, so the crop view exists
 * before any image reaches it. While Glide decodes the image, a progress dialog that cannot be
 * cancelled blocks the screen, and the decoded bitmap goes to CropImageLoadListener. The layout's
 * buttons call cropImage, rotationImage and resetImage. onPause dismisses the dialog if it is
 * still up.
 */
package com.bellelin.zombie;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bellelin.zombie.util2.AppState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Crops the image referenced by AppState.imageUri and leaves the result in
 * AppState.croppedBitmap.
 */
public class CropActivity extends AppCompatActivity {

    CropImageView cropImageView;
    ProgressDialog progressDialog;
    private FirebaseAnalytics analytics;
    /**
     * Builds an ad request with the emulator and a fixed list of device identifiers registered as
     * test devices. Any failure, such as a missing ad view, is printed and ignored, so cropping
     * works without an ad.
     */
    private void loadAd() {
        try {
            AdView mAdView = (AdView) findViewById(R.id.adView);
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
            mAdView.loadAd(adRequest);

            // The listener gets both the activity and the ad view, and is attached only after the
            // request has been sent.
            mAdView.setAdListener(new CropAdListener(this, mAdView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the toolbar title white, gives its back text a listener built with this activity, and
     * then installs the toolbar as the action bar.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        TextView textView = (TextView) toolbar.findViewById(R.id.tv_back);
        textView.setOnClickListener(new ToolbarBackListener(this));
        setSupportActionBar(toolbar);
    }

    private void initCropView() {
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
    }

    /**
     * Logs the URI at error level whenever the screen opens, so the value is visible even in
     * builds that filter lower log levels.
     */
    private void loadImage() {
        Log.e("TAG", "Image :" + AppState.imageUri);
        // The last two arguments make the dialog indeterminate and not cancellable, so the back
        // key cannot close it while the image loads.
        progressDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        progressDialog.show();
        // Both the disk cache and the memory cache are bypassed, so each visit decodes the URI
        // afresh. The bitmap is requested at a 300 by 300 target size, which bounds its memory
        // use.
        Glide.with(this)
                .load(AppState.imageUri)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .override(300, 300)
                .into(new CropImageLoadListener(this));
    }

    /**
     * The View parameter gives this method the signature of a click handler.
     */
    public void cropImage(View v) {
        Bitmap croppedBitmap = cropImageView.getCroppedImage();
        // When the crop view returns no bitmap, nothing changes: AppState keeps its previous
        // croppedBitmap and the screen stays open.
        if (croppedBitmap!=null) {
            AppState.croppedBitmap = croppedBitmap;
            // isCropped acts as a one-shot flag. It is cleared here, before isPremium is set and
            // DrawActivity is opened, so a later crop from another path only finishes this screen.
            if (AppState.isCropped) {
                AppState.isCropped = false;
                AppState.isPremium = true;
                startActivity(new Intent(CropActivity.this, DrawActivity.class));
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        analytics=FirebaseAnalytics.getInstance(this);
        loadAd();
        setupToolbar();
        initCropView();
        loadImage();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is only dismissed if it still exists and is visible, so it does not outlive
        // the paused screen.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }


    public void resetImage(View v) {
        cropImageView.a();
    }

    /**
     * Cycles the rotation in quarter turns: 90 becomes 180, 180 becomes 270, and 270 becomes 360.
     * Any other value, including 0 and 360, becomes 90, so starting from 0 five taps give 90, 180,
     * 270, 360 and then 90.
     */
    public void rotationImage(View v) {
        if (cropImageView.getRotatedDegrees() == 90) {
            cropImageView.setRotatedDegrees(180);
        } else if (cropImageView.getRotatedDegrees() == 180) {
            cropImageView.setRotatedDegrees(270);
        } else if (cropImageView.getRotatedDegrees() == 270) {
            cropImageView.setRotatedDegrees(360);
        } else {
            cropImageView.setRotatedDegrees(90);
        }
    }

}
