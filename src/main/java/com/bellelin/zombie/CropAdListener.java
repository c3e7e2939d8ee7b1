package com.bellelin.zombie;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Banner listener of CropActivity: a failed ad gives up its space, a loaded one shows.
 */
class CropAdListener extends AdListener {
    final CropActivity activity;
    final AdView adView;

    CropAdListener(CropActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adView.setVisibility(View.GONE);
    }

    @Override
    public void d() {
        super.d();
        adView.setVisibility(View.VISIBLE);
    }
}
