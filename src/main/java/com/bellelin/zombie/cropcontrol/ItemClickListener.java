/*
 * Favourites item click handler: it stores the tapped position on FavoritesFragment, then opens
 * the item at once when showInterstitialAd returns false, or otherwise attaches an
 * InterstitialAdListener to the ad so the item opens from that listener instead.
 */
package com.bellelin.zombie.cropcontrol;

import android.view.View;

import com.bellelin.zombie.MainApplication;
import com.bellelin.zombie.adapter.OnItemClickListener;

class ItemClickListener
        implements OnItemClickListener {
    final FavoritesFragment owner;

    ItemClickListener(final FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.owner.position = position;
        if (!MainApplication.getInstance().showInterstitialAd()) {
            this.owner.openSelectedItem();
        } else {
            MainApplication.getInstance().interstitialAd
                    .a(new InterstitialAdListener(this));
        }
    }
}
