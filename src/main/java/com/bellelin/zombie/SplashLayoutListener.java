/*
 * Stores half the ad list's measured height as "item_size" once the splash screen has been laid
 * out, then decides whether to fetch ads or reuse what is loaded. It removes itself from the view
 * tree observer first, so later layouts do not trigger it again. The static
 * ExitDialogHelper.isAppDataChecked flag is set by the first call that finds it false. Only that
 * call can start an AdFetchTask or set up the initial no-connection view.
 */
package com.bellelin.zombie;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bellelin.zombie.adapter.AdAdapter;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.util2.NetworkUtil;
import com.bellelin.zombie.util2.PrefsHelper;

class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    SplashLayoutListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists only from API 16, so older devices skip all of this
        // and just hide the ad data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.adsRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The measured height is known only after layout: an 800-pixel list stores 400.
            PrefsHelper.putInt(activity, "item_size", activity.adsRecyclerView.getMeasuredHeight() / 2);
            if (NetworkUtil.isNetworkAvailable(activity)) {
                // isAppDataChecked marks that the first check already ran. Later layouts reuse
                // ExitDialogHelper.adModelList instead of fetching again.
                if (!ExitDialogHelper.isAppDataChecked) {
                    ExitDialogHelper.isAppDataChecked = true;
                    new AdFetchTask(activity).execute(new String[0]);
                    activity.adDataLayout.setVisibility(View.VISIBLE);
                } else if (ExitDialogHelper.adModelList.size() > 0) {
                    activity.adsRecyclerView.setAdapter(new AdAdapter(activity, ExitDialogHelper.adModelList));
                }
            } else if (!ExitDialogHelper.isAppDataChecked) {
                Log.e("no connn", "no");
                ExitDialogHelper.isAppDataChecked = true;
                activity.adViewLayout.setVisibility(View.VISIBLE);
                activity.adDataLayout.setVisibility(View.GONE);
                activity.noConnectionLayout.setVisibility(View.VISIBLE);
            } else if (ExitDialogHelper.adModelList.size() > 0) {
                activity.adViewLayout.setVisibility(View.VISIBLE);
                activity.adDataLayout.setVisibility(View.VISIBLE);
                activity.noConnectionLayout.setVisibility(View.GONE);
                activity.adsRecyclerView.setAdapter(new AdAdapter(activity, ExitDialogHelper.adModelList));
            } else {
                activity.adViewLayout.setVisibility(View.VISIBLE);
                activity.adDataLayout.setVisibility(View.GONE);
                activity.noConnectionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.adDataLayout.setVisibility(View.GONE);
        }
    }

    final SplashHomeActivity activity;
}
