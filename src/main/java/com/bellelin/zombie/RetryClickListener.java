/*
 * Retries the ad fetch from the no-connection screen. With a network it starts a new AdFetchTask.
 * Without one it clears isAdLoaded and shows the no-connection layout in place of the ad data.
 */
package com.bellelin.zombie;

import android.view.View;

import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.util2.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
    final SplashHomeActivity activity;

    RetryClickListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // Layouts are not touched here; AdFetchTask.onPostExecute sets them once the reply
            // arrives.
            new AdFetchTask(activity).execute(new String[0]);
            return;
        }
        ExitDialogHelper.isAdLoaded = false;
        activity.adViewLayout.setVisibility(View.VISIBLE);
        activity.halfLogo.setVisibility(View.VISIBLE);
        activity.adDataLayout.setVisibility(View.GONE);
        activity.noConnectionLayout.setVisibility(View.VISIBLE);
    }
}
