/*
 * Menu with camera, gallery, saved-photos and more-apps tiles. The first three check the storage
 * and camera permissions first. When any are missing, selectedSource records the choice and
 * onRequestPermissionsResult resumes it once all are granted. For the camera tile,
 * onActivityResult takes the uri returned by a_2.a, stores it in AppState and opens
 * CropImageActivity1. onCreate records the screen size, resets two preference keys and then builds
 * the views.
 */
package com.bellelin.zombie;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class Splash_MenuActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    private static final String tag = Splash_MenuActivity.class.getSimpleName();
    private com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private List<String> permissionsNeeded = new ArrayList();

    private RelativeLayout cameraLayout;
    private RelativeLayout galleryLayout;
    private RelativeLayout freeLayout;
    private RelativeLayout moreLayout;
    private ImageView logoImage;
    private ImageView adsImage;
    /**
     * Same code, 23, as MyPhotosActivity uses; only results carrying it are handled.
     */
    private int permissionRequestCode = 23;
    /**
     * Holds "camera", "gallery" or "my_photos" once a tile is clicked. It is set before
     * permissions are requested so the result handler knows which screen to open.
     */
    private String selectedSource = "";

    /**
     * Needs setContentView to have run first. AppState.isMoreAppsEnabled is read only here, so a
     * change to the flag after creation is not reflected until the menu is created again.
     */
    private void setupViews() {
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        this.cameraLayout = (RelativeLayout) findViewById(R.id.splash_camera);
        this.galleryLayout = (RelativeLayout) findViewById(R.id.splash_gallery);
        this.freeLayout = (RelativeLayout) findViewById(R.id.splash_free);
        this.moreLayout = (RelativeLayout) findViewById(R.id.splash_more);
        this.logoImage = (ImageView) findViewById(R.id.iv_logo);
        this.adsImage = (ImageView) findViewById(R.id.iv_ntvads);

        // The more tile stays disabled and the ads image hidden unless AppState.isMoreAppsEnabled is
        // true. SplashHomeActivity sets it false when offline.
        if (AppState.isMoreAppsEnabled == false) {
            moreLayout.setEnabled(false);
            adsImage.setVisibility(View.GONE);
        } else {
            adsImage.setVisibility(View.VISIBLE);
            moreLayout.setEnabled(true);
        }
        // The image loads whatever the flag says, so a hidden adsImage still receives the picture.
        com.bumptech.glide.Glide.with(this).load(AppState.nativeAdImageUrl).into(this.adsImage);
        this.cameraLayout.setOnClickListener(this);
        this.galleryLayout.setOnClickListener(this);
        this.freeLayout.setOnClickListener(this);
        this.moreLayout.setOnClickListener(this);
        this.adsImage.setOnClickListener(new AdsImageClickListener(this));

    }

    //Checks storage and camera permissions, collecting the missing ones
    private boolean checkPermissions() {
        // Clearing first drops names left from an earlier check; with both permissions granted the
        // list ends empty and the method returns true.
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
     * requestCode is passed on to a_2.a, and only a non-null uri from a RESULT_OK result opens the
     * crop screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(tag, "resultCode :" + resultCode);
        // Cancelled or failed results are ignored, and so is a null uri.
        if (resultCode == RESULT_OK) {
            Uri result = com.a.a.a_2.a(this, requestCode, resultCode, data);
            Log.e("TAG", "Camera uri==>" + result);
            if (result != null) {
                // The crop screen reads the image through these two static AppState fields rather
                // than through the intent.
                AppState.isCropped = true;
                AppState.imageUri = result;
                startActivity(new Intent(this, CropImageActivity1.class));
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_splash);
        this.firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Same fields as SplashHomeActivity.setScreenSize: height goes into screenHeight, width
        // into screenWidth.
        ExitDialogHelper.screenHeight = display.getHeight();
        ExitDialogHelper.screenWidth = display.getWidth();
        // Runs on each creation of this menu, writing showface as the string "false" and removing
        // background_image.
        PrefsHelper.putString(this, "showface", "false");
        PrefsHelper.removeKey(this, "background_image");
        setupViews();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.permissionRequestCode) {
            // Resumes the action saved in selectedSource before the request: the camera picker,
            // the gallery screen or the saved photos. An empty result or any denied permission
            // shows the toast.
            boolean granted = grantResults.length > 0;
            // Every result must be granted, so with results {0, -1} (granted, denied) granted ends
            // false and the toast shows.
            for (int result : grantResults) granted = granted && result == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                if (this.selectedSource == "camera") {
                    com.a.a.a_2.a(this, "Select your image:");
                } else if (this.selectedSource == "gallery") {
                    startActivity(new Intent(this, PhotoPickupActivity.class));
                } else if (this.selectedSource == "my_photos") {
                    startActivity(new Intent(this, MyPhotosActivity.class));
                }
            } else {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Dispatches on which tile was clicked. Camera and gallery set AppState.isCropped whether or
     * not permissions are granted, while the saved-photos tile does not touch it. The slide
     * animation plays only when saved photos open directly, not after a permission grant.
     */
    public void onClick(View v) {
        if (v == this.cameraLayout) {
            if (checkPermissions()) {
                AppState.isCropped = true;
                this.selectedSource = "camera";
                com.a.a.a_2.a(this, "Select your image:");
            } else {
                AppState.isCropped = true;
                this.selectedSource = "camera";
                // Requests only the permissions that the checkPermissions call just before found
                // missing.
                android.support.v4.app.ActivityCompat.requestPermissions(this, this.permissionsNeeded.toArray(new String[this.permissionsNeeded.size()]), this.permissionRequestCode);
            }
        } else if (v == this.galleryLayout) {
            if (checkPermissions()) {
                AppState.isCropped = true;
                this.selectedSource = "gallery";
                startActivity(new Intent(this, PhotoPickupActivity.class));
            } else {
                AppState.isCropped = true;
                this.selectedSource = "gallery";
                android.support.v4.app.ActivityCompat.requestPermissions(this, this.permissionsNeeded.toArray(new String[this.permissionsNeeded.size()]), this.permissionRequestCode);
            }
        } else if (v == this.freeLayout) {
            if (checkPermissions()) {
                this.selectedSource = "my_photos";
                startActivity(new Intent(this, MyPhotosActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                this.selectedSource = "my_photos";
                android.support.v4.app.ActivityCompat.requestPermissions(this, this.permissionsNeeded.toArray(new String[this.permissionsNeeded.size()]), this.permissionRequestCode);
            }
        } else if (v == this.moreLayout) {
            Log.e("TAG", "al_app_center_data-------->" + ExitDialogHelper.categoryModels.size());
            Log.e("TAG", "al_app_center_home_data-------->" + ExitDialogHelper.featuredCategories.size());
            // The more-apps tile does nothing while both lists are empty.
            if (ExitDialogHelper.categoryModels.size() > 0 || ExitDialogHelper.featuredCategories.size() > 0) {
                Intent intent = new Intent(this, HomePageActivity.class);
                // The following finish also removes this menu.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Replaces a null intent with an empty one, so super always receives a non-null Intent.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (intent == null) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);
    }
}
