/*
 * Hands the download button from its zoom-in to its zoom-out: only the end callback acts, starting
 * the activity's shared zoomOutAnimation.
 */
package com.bellelin.zombie;

import android.view.animation.Animation;

/**
 * After the download button zooms in, it zooms out again.
 */
class AdZoomInAnimationListener implements Animation.AnimationListener {
    final FullScreenAdActivity activity;

    AdZoomInAnimationListener(FullScreenAdActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The same zoomOutAnimation object is reused on each pass, so the button keeps cycling
        // without new allocations.
        activity.downloadButton.startAnimation(activity.zoomOutAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
