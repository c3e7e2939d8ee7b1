/*
 * Hands the download button from its shake to its zoom-in: only the end callback acts, starting
 * the activity's shared zoomInAnimation on the same button.
 */
package com.bellelin.zombie;

import android.view.animation.Animation;

/**
 * After the download button's shake, it zooms in.
 */
class AdShakeAnimationListener implements Animation.AnimationListener {
    final FullScreenAdActivity activity;

    AdShakeAnimationListener(FullScreenAdActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * The activity's single zoomInAnimation object is reused on every pass, so no animation is
     * built per cycle.
     */
    public void onAnimationEnd(Animation animation) {
        activity.downloadButton.startAnimation(activity.zoomInAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
