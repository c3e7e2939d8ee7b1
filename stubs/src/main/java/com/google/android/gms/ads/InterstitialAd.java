package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for AdMob's InterstitialAd (not served): never loaded, so a() (is loaded) is always false.
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void a(AdListener listener) {
    }

    public void a(com.facebook.ads.InterstitialAdListener listener) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
