package com.bellelin.zombie;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bellelin.zombie.util2.AppState;

/**
 * Opens the native ad's store link (AppState.nativeAdLink, set by AdFetchTask) from the menu's ads image.
 */
class AdsImageClickListener implements View.OnClickListener {
    final Splash_MenuActivity activity;

    AdsImageClickListener(Splash_MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.nativeAdLink)));
    }
}
