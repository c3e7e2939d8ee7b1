/*
 * Grid tap handler for MyPhotosFragment that records the tapped position on the fragment, then
 * either opens the full-screen view at once or leaves that to an InterstitialAdCallback.
 */
package com.bellelin.zombie.cropcontrol;

import android.view.View;

import com.bellelin.zombie.MainApplication;
import com.bellelin.zombie.adapter.OnItemClickListener;

class ItemClickHandler implements OnItemClickListener {
    final MyPhotosFragment fragment;

    ItemClickHandler(MyPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.position = position;

        // When showInterstitialAd() returns false the photo opens right away; otherwise opening
        // waits for the callback's a() override.
        if (!MainApplication.getInstance().showInterstitialAd()) {
            fragment.openFullScreen();
        } else {
            MainApplication.getInstance().interstitialAd.a(new InterstitialAdCallback(this));
        }

    }
}
