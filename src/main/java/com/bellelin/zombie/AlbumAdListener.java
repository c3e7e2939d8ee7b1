package com.bellelin.zombie;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Hides the album screen's banner when an ad fails to load and shows it again from d().
 */
class AlbumAdListener extends AdListener {
    final AlbumImagesActivity activity;
    final AdView adView;

    AlbumAdListener(AlbumImagesActivity albumImagesActivity, AdView adView) {
        this.activity = albumImagesActivity;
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
