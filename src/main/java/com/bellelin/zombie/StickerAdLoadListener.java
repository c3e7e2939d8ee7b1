/*
 * Ad listener whose d() callback asks MoreStcikerActivity to show its interstitial; every other
 * callback keeps the superclass behaviour.
 */
package com.bellelin.zombie;

import com.google.android.gms.ads.AdListener;

class StickerAdLoadListener extends AdListener {
    final MoreStcikerActivity activity;
    StickerAdLoadListener(MoreStcikerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void d() {
        activity.showInterstitialAd();
    }
}
