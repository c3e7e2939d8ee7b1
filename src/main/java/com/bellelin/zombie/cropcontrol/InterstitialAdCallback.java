/*
 * Listener that ItemClickHandler hands to the app's interstitial ad; its no-argument a() override
 * is the path that opens the tapped photo in full screen.
 */
package com.bellelin.zombie.cropcontrol;

import com.bellelin.zombie.MainApplication;
import com.google.android.gms.ads.AdListener;

class InterstitialAdCallback extends AdListener {
    final ItemClickHandler clickHandler;

    InterstitialAdCallback(ItemClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void a(int errorCode)  {
        super.a(errorCode);
    }

    @Override
    public void a()  {
        super.a();
        // Runs only once the fragment has been resumed: passes null to the ad's a(AdListener),
        // drops the app's ad and request, starts a new load, then opens the photo at the stored
        // position.
        if (clickHandler.fragment.resumed) {
            MainApplication.getInstance().interstitialAd.a((AdListener) null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().adRequest = null;
            MainApplication.getInstance().loadInterstitialAd();
            clickHandler.fragment.openFullScreen();
        }
    }

    @Override
    public void d()  {
        super.d();
    }
}
