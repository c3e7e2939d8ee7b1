/*
 * Shows a full-screen promotion for the ad entry that ExitDialogHelper.selectedPosition picks out
 * of ExitDialogHelper.adList, so both static values must be set before this activity starts.
 * onCreate removes the title and status bars and inflates the layout. It then binds the views,
 * attaches the button listeners and loads the banner and animations, in that order, because each
 * step uses fields set by the one before. Cancel and back close the screen, and download opens a
 * store listing for the ad's package.
 */
package com.bellelin.zombie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bellelin.zombie.dialog.ExitDialogHelper;

public class FullScreenAdActivity extends Activity implements
        View.OnClickListener{

    private Button cancelButton;
    Button downloadButton;
    private RelativeLayout adLayout;
    ImageView adImage;
    Animation zoomInAnimation, zoomOutAnimation,shakeAnimation;
    Intent marketIntent;

    private void initViews() {
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        downloadButton = (Button) findViewById(R.id.btn_download);
        adImage= (ImageView)findViewById(R.id.cock);
        adLayout = (RelativeLayout) findViewById(R.id.relative);
    }

    private void setListeners() {
        downloadButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    /**
     * The banner arrives as a Base64 string. An empty string leaves the layout's default image in
     * place. Any exception, such as an index outside adList or data that cannot be decoded, is
     * caught and printed, and the animation setup that follows it is then skipped.
     */
    private void loadAdContent() {
        Log.e("init","init");
        try {
            if(!(ExitDialogHelper.adList.get(ExitDialogHelper.selectedPosition).getBannerImage()).equalsIgnoreCase("")){
                byte[] imageBytes= Base64.decode(ExitDialogHelper.adList.get(ExitDialogHelper.selectedPosition).getBannerImage(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                this.adImage.setImageBitmap(bitmap);

            }

            zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
            zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            // Only the shake animation is bound to a view here; the zoom animations are just
            // loaded and given listeners at this point.
            this.downloadButton.setAnimation(shakeAnimation);
            shakeAnimation.setAnimationListener(new AdShakeAnimationListener(this));
            zoomInAnimation.setAnimationListener(new AdZoomInAnimationListener(this));
            zoomOutAnimation.setAnimationListener(new AdZoomOutAnimationListener(this));
            adImage.setOnTouchListener(new AdImageTouchListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == this.cancelButton) {

            finish();
        }

        else if (view == this.downloadButton) {
            try {

                // The market: scheme targets an installed store app. If that throws, for example
                // with ActivityNotFoundException when nothing handles the scheme, the catch opens
                // an https store page for a fixed package id.
                marketIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(String.format("market://details?id=%1$s", ExitDialogHelper.adList.get(ExitDialogHelper.selectedPosition).getAppPackage())));

                startActivity(marketIntent);
            } catch (Exception ex) {
                marketIntent = new Intent(
                        Intent.ACTION_VIEW,

                        Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", "com.sampleapps.routeapp")));

                startActivity(marketIntent);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_screen_ad);

        // The find calls in initViews need the layout inflated just above, and loadAdContent uses
        // the views it binds.
        initViews();
        setListeners();
        loadAdContent();

    }
}
