/*
 * Click handler for the album screen's back control: it requests a left-in, right-out slide
 * animation and then finishes the activity.
 */
package com.bellelin.zombie;

import android.view.View;

class AlbumBackClickListener implements View.OnClickListener {
    final AlbumImagesActivity activity;
    AlbumBackClickListener(AlbumImagesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        activity.finish();
    }
}
