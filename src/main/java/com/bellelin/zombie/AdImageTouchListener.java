package com.bellelin.zombie;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the promo banner (finger lifted) acts as the download button.
 */
class AdImageTouchListener implements View.OnTouchListener {
    final FullScreenAdActivity activity;

    AdImageTouchListener(FullScreenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.onClick(activity.downloadButton);
        }
        return true;
    }
}
