/*
 * Opens the menu screen when the start button is clicked. When adList holds ads with cached
 * images, it also opens a full-screen ad above the menu. The ad shown rotates through adList by a
 * counter stored in preferences as "ad_index".
 */
package com.bellelin.zombie;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.util2.PrefsHelper;

class StartClickListener implements View.OnClickListener {
    final SplashHomeActivity activity;

    StartClickListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    public void onClick(View v) {
        Log.e("after full_ad.size()", "" + ExitDialogHelper.adList.size());
        int index = 0;
        try {
            // A failed preference read leaves index at 0.
            index = PrefsHelper.getInt(activity.getApplicationContext(), "ad_index");
        } catch (Exception e) {
        }
        // Wraps the counter: with three ads and a stored value of 3, index becomes 0 and 1 is
        // saved next; an empty adList keeps index at 0.
        if (index >= ExitDialogHelper.adList.size()) {
            index = 0;
            PrefsHelper.putInt(activity.getApplicationContext(), "ad_index", 0);
        }
        Log.e("index", "index" + index);
        ExitDialogHelper.selectedPosition = index;
        PrefsHelper.putInt(activity.getApplicationContext(), "ad_index", index + 1);
        Intent intent = new Intent(activity.activity, Splash_MenuActivity.class);
        activity.startActivity(intent);
        if (ExitDialogHelper.adList.size() > 0) {
            Log.e("full_ad_size", "> 0");
            // Started after the menu activity, so the ad appears on top of it.
            activity.startActivity(new Intent(activity.activity, FullScreenAdActivity.class));
        }
    }
}
