package com.bellelin.zombie;

import android.view.animation.Animation;

/**
 * After the download button zooms out, it shakes again, so shake, zoom in and zoom out repeat.
 */
class AdZoomOutAnimationListener implements Animation.AnimationListener {
    final FullScreenAdActivity activity;

    AdZoomOutAnimationListener(FullScreenAdActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        activity.downloadButton.startAnimation(activity.shakeAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
