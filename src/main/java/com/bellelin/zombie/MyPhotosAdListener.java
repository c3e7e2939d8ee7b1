package com.bellelin.zombie;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener of MyPhotosActivity: a failed ad takes no space, a loaded one shows.
 */
class MyPhotosAdListener extends AdListener {
    final MyPhotosActivity activity;

    MyPhotosAdListener(MyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void d() {
        super.d();
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
