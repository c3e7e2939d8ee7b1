package com.bellelin.zombie;

import android.graphics.Bitmap;

import com.google.android.gms.ads.AdListener;

/**
 * When the interstitial shown after a crop closes, a new one is requested and the cropped bitmap
 * is handed back to the activity.
 */
class CropResultCallback extends AdListener {
    final CropImageActivity1 activity;
    final Bitmap bitmap;

    CropResultCallback(CropImageActivity1 activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void a() {
        super.a();
        MainApplication.getInstance().interstitialAd = null;
        MainApplication.getInstance().loadInterstitialAd();
        activity.handleCroppedImage(bitmap);
    }
}
