/*
 * Animates TouchImageView's zoom from its current level to a target over 500 ms. The touched image
 * point stays under the scale while it slides toward the view center. Each run() frame computes an
 * eased time, scales by the ratio of the interpolated zoom to the current zoom, translates, clamps
 * with fixTranslation and applies the matrix. It then re-posts itself until the time reaches 1 and
 * finally sets the view state back to NONE. The constructor already puts the view in ANIMATE_ZOOM.
 */
package com.bellelin.zombie;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {
    final TouchImageView view;
    private boolean stretch;
    private long startTime;
    private float startZoom;
    private float targetZoom;
    private PointF startPoint;
    private PointF endPoint;
    private float focusX;
    private float focusY;
    private AccelerateDecelerateInterpolator interpolator;

    ZoomAnimator(TouchImageView view, float zoomScale, float x, float y, boolean stretch) {
        this.view = view;
        this.stretch=stretch;
        interpolator = new AccelerateDecelerateInterpolator();
        view.setState(TouchImageView.State.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = view.currentZoom;
        this.targetZoom = zoomScale;
        // The touch point is converted to bitmap coordinates so the same image point can be
        // tracked as the matrix changes; startPoint is where that point sits on screen now.
        PointF coord = this.view.transformCoordTouchToBitmap(x, y, false);
        focusX = coord.x;
        focusY = coord.y;
        startPoint = view.transformCoordBitmapToTouch(this.focusX, this.focusY);
        endPoint=new PointF(view.viewWidth/2,view.viewHeight/2);
    }

    /**
     * Eased fraction of the zoom animation that has elapsed, from 0 to 1.
     */
    private float getInterpolatedTime() {
        // Example: after 250 ms elapsed is 0.5, which the accelerate-decelerate curve maps to 0.5;
        // anything past 500 ms clamps to 1.
        float elapsed = Math.min(1.0F, (System.currentTimeMillis() - this.startTime) / 500.0F);
        return this.interpolator.getInterpolation(elapsed);
    }

    /**
     * Moves the zoom focus point from its start position toward the center of the view.
     */
    private void applyTranslation(float time) {
        float x = this.startPoint.x + (this.endPoint.x - this.startPoint.x) * time;
        float y = this.startPoint.y + (this.endPoint.y - this.startPoint.y) * time;
        // Translates by the gap between where the focus point lands now and where the linear path
        // says it should be, which cancels the drift caused by scaling.
        PointF next = this.view.transformCoordBitmapToTouch(this.focusX, this.focusY);
        this.view.matrix.postTranslate(
                x - next.x, y - next.y);
    }

    /**
     * Interpolate the current targeted zoom and get the delta
     * from the current zoom.
     */
    private double interpolateZoom(float time) {
        float zoom = this.startZoom + (this.targetZoom - this.startZoom) * time;
        // Example: start 1, target 3 and time 0.5 give zoom 2; with currentZoom at 1.5 the
        // returned factor is about 1.33.
        return (double) zoom / this.view.currentZoom;
    }

    @Override
    public void run() {
        float t = this.getInterpolatedTime();
        double newRelativeZoom = this.interpolateZoom(t);
        this.view.scaleImage(newRelativeZoom, this.focusX, this.focusY, this.stretch);
        this.applyTranslation(t);
        this.view.fixTranslation();
        this.view.setImageMatrix(this.view.matrix);
        if (this.view.onMoveListener != null) this.view.onMoveListener.onMove();
        // At time 1 the frame has already applied exactly targetZoom, so the state can be reset
        // without another pass.
        if (t < 1f) {
            this.view.compatPostOnAnimation(this);
        } else {
            this.view.setState(TouchImageView.State.NONE);
        }
    }
}
