package com.bellelin.zombie;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bellelin.zombie.util2.AppState;

/**
 * Opens the native ad's store link (AppState.nativeAdLink, set by AdFetchTask) from the splash ads image.
 */
class NtvAdsClickListener implements View.OnClickListener {
    final SplashHomeActivity activity;

    NtvAdsClickListener(SplashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is opened until AdFetchTask has loaded a link.
        if (AppState.nativeAdLink != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.nativeAdLink)));
        }
    }
}
