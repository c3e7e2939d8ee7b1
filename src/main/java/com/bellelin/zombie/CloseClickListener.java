package com.bellelin.zombie;

import android.view.View;

/**
 * Closes the album screen together with the picker behind it.
 */
class CloseClickListener implements View.OnClickListener {
    final AlbumImagesActivity activity;

    CloseClickListener(AlbumImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoPickupActivity.getInstance().finish();
        activity.finish();
    }
}
