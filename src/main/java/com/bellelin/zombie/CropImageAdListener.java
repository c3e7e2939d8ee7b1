package com.bellelin.zombie;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener of CropImageActivity1: a failed ad gives up its space, a loaded one shows.
 */
class CropImageAdListener extends AdListener {
    final CropImageActivity1 activity;

    CropImageAdListener(CropImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void d() {
        super.d();
        activity.adView.setVisibility(View.VISIBLE);
    }
}
