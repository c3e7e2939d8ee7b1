/*
 * Ad listener for the more-pictures banner: it hides the banner when a load fails and makes it
 * visible again in d(). The other overrides just call the superclass, so the banner keeps whatever
 * visibility it has between those two events.
 */
package com.bellelin.zombie;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class MorePicsAdListener extends AdListener {
    final MorePicsActivity activity;
    final AdView adView;
    MorePicsAdListener(MorePicsActivity activity, AdView view) {
        this.activity = activity;
        adView = view;
    }
    @Override
    public void a() {
        super.a();
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A failed ad gives up its space; d() shows it again.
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
