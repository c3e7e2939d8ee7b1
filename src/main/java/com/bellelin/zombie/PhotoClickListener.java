package com.bellelin.zombie;

import android.view.View;

import com.bellelin.zombie.util2.AppState;

class PhotoClickListener implements View.OnClickListener {
    final PhotoPickupActivity activity;

    PhotoClickListener(PhotoPickupActivity photoPickupActivity) {
        this.activity = photoPickupActivity;
    }

    /**
     * Opens the next link only after AppState.isMoreAppsEnabled is set, which AdFetchTask does on a
     * status "1" response.
     */
    @Override
    public void onClick(View view) {
        if (AppState.isMoreAppsEnabled) {
            LinkOpener.openNextLink(activity);
        }
    }
}
