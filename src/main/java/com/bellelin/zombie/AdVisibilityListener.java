/*
 * Shows or hides the banner depending on how an ad load ends: a failed load hides it, the callback
 * d makes it visible, and a, b and c only call the superclass.
 */
package com.bellelin.zombie;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdVisibilityListener extends AdListener {
    final FullScreenImageActivity activity;
    final AdView adView;

    AdVisibilityListener(FullScreenImageActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE rather than INVISIBLE, so the failed banner takes no layout space.
        this.adView.setVisibility(View.GONE);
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
        this.adView.setVisibility(View.VISIBLE);
    }
}
