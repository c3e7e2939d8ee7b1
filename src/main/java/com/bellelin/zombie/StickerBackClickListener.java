/*
 * Routes a tap on the sticker screen's back control to the activity's own onBackPressed, so both
 * paths behave alike.
 */
package com.bellelin.zombie;

import android.view.View;

class StickerBackClickListener implements View.OnClickListener {
    final MoreStcikerActivity activity;
    StickerBackClickListener(MoreStcikerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
