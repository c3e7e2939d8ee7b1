/*
 * Ad listener that ItemClickListener attaches when an interstitial is shown. When a() fires and
 * the FavoritesFragment's openAfterAd flag is set, it passes null to the ad's a(...), discards the
 * ad and its request, calls loadInterstitialAd, then opens the selected item; the other overrides
 * only call the superclass.
 */
package com.bellelin.zombie.cropcontrol;

import com.bellelin.zombie.MainApplication;
import com.google.android.gms.ads.AdListener;

class InterstitialAdListener
        extends AdListener {
    final ItemClickListener owner;

    InterstitialAdListener(final ItemClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a() {
        super.a();
        if (this.owner.owner.openAfterAd) {
            MainApplication.getInstance().interstitialAd
                    .a((AdListener) null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().adRequest = null;
            MainApplication.getInstance().loadInterstitialAd();
            this.owner.owner.openSelectedItem();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void d() {
        super.d();
    }
}
