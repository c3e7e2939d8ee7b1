/*
 * Banner ad listener for PhotoPickupActivity. It hides the banner when loading fails and shows it
 * again in d(). The other overrides only call the superclass.
 */
package com.bellelin.zombie;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerAdListener extends AdListener {

    @Override
    public void a() {
        super.a();
    }

    final PhotoPickupActivity activity;
    final AdView adView;

    BannerAdListener(PhotoPickupActivity photoPickupActivity, AdView adView) {
        this.activity = photoPickupActivity;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adView.setVisibility(View.GONE);
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
        adView.setVisibility(View.VISIBLE);
    }
}
