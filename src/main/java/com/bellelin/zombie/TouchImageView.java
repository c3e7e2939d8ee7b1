/*
 * An ImageView driven by one Matrix that holds a uniform scale and a translation. fitImageToView
 * resets the matrix whenever the drawable or the size changes. Each touch goes to the scale
 * detector, then the gesture detector, then a small drag state machine, and pinches, drags and
 * flings re-clamp through fixTranslation. state keeps gestures apart: double tap acts only from
 * NONE, a touch-down cancels a fling, and moves pan only in DRAG. ZoomAnimator and ScrollerWrapper
 * get this view, and their steps run through compatPostOnAnimation.
 */
package com.bellelin.zombie;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture to the view, zooms on double tap (ZoomAnimator) and pinch,
 * pans on drag and flings (ScrollerWrapper). currentZoom is relative to the fitted size, 1 to 3.
 */
public class TouchImageView extends ImageView {
    enum State {NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM}

    interface OnMoveListener {
        void onMove();
    }

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 3f;
    Matrix matrix = new Matrix();
    /**
     * The ratio of the current scale to the fitted one. A pinch can briefly take it between 0.75
     * and 3.75 before onScaleEnd animates it back into the range 1 to 3.
     */
    float currentZoom = 1f;
    int viewWidth;
    int viewHeight;
    OnMoveListener onMoveListener;
    private State state = State.NONE;
    /**
     * Scratch array refilled by each getValues call; every reader fills it right before reading.
     */
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private ScrollerWrapper scroller;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                setState(State.ZOOM);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Stretch is on during a pinch, so the zoom may overshoot the limits by a quarter.
                scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                setState(State.NONE);
                // A pinch may overshoot the limits; it springs back to the nearest one.
                float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, currentZoom));
                if (target != currentZoom) {
                    compatPostOnAnimation(new ZoomAnimator(TouchImageView.this, target, viewWidth / 2, viewHeight / 2, true));
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (state == State.NONE) {
                    // Toggles around the midpoint of 2: below it, the picture zooms to 3 at the
                    // tap point, otherwise back to 1.
                    float target = currentZoom < (MIN_ZOOM + MAX_ZOOM) / 2 ? MAX_ZOOM : MIN_ZOOM;
                    compatPostOnAnimation(new ZoomAnimator(TouchImageView.this, target, e.getX(), e.getY(), false));
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling((int) velocityX, (int) velocityY);
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    void setState(State state) {
        this.state = state;
    }

    void compatPostOnAnimation(Runnable runnable) {
        postOnAnimation(runnable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    /**
     * Centres the whole picture in the view at zoom 1.
     */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        // Nothing can be fitted before layout or without a sized drawable; both setImageDrawable
        // and onSizeChanged call this, so either order works.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || viewWidth == 0) {
            return;
        }
        // Example: an 800x600 picture in a 400x400 view gives a scale of min(0.5, 0.667) = 0.5, so
        // it shows as 400x300, shifted down by 50.
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - scale * drawable.getIntrinsicWidth()) / 2, (viewHeight - scale * drawable.getIntrinsicHeight()) / 2);
        currentZoom = 1f;
        setImageMatrix(matrix);
    }

    /**
     * Scales by deltaScale around the focus, keeping currentZoom within the limits, or within a
     * quarter beyond them when stretchImageToSuper is set.
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float lower = stretchImageToSuper ? MIN_ZOOM * 0.75f : MIN_ZOOM;
        float upper = stretchImageToSuper ? MAX_ZOOM * 1.25f : MAX_ZOOM;
        // Clamps the target zoom and applies only the ratio from the old zoom to the clamped one,
        // so the matrix and currentZoom stay in step. Example: at 2.8 with a deltaScale of 1.2 and
        // no stretch, the zoom clamps to 3 and the matrix scales by about 1.071.
        float zoom = (float) Math.max(lower, Math.min(upper, currentZoom * deltaScale));
        float delta = zoom / currentZoom;
        currentZoom = zoom;
        matrix.postScale(delta, delta, focusX, focusY);
    }

    /**
     * Keeps the picture on screen: centred along an axis where it is smaller than the view, edge to
     * edge where it is larger.
     */
    void fixTranslation() {
        matrix.getValues(values);
        matrix.postTranslate(fixTrans(values[Matrix.MTRANS_X], viewWidth, imageWidth()),
                fixTrans(values[Matrix.MTRANS_Y], viewHeight, imageHeight()));
    }

    private float fixTrans(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            // Returns the correction to add, not the new translation. Smaller content is centred;
            // larger content must lie between viewSize-contentSize and 0. Example: view 400,
            // content 600, trans 50 gives -50.
            return (viewSize - contentSize) / 2 - trans;
        }
        return Math.max(viewSize - contentSize, Math.min(0, trans)) - trans;
    }

    private float imageWidth() {
        matrix.getValues(values);
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X];
    }

    private float imageHeight() {
        matrix.getValues(values);
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_Y];
    }

    /**
     * View point to picture pixel; clipToBitmap keeps the result inside the picture.
     */
    PointF transformCoordTouchToBitmap(float x, float y, boolean clipToBitmap) {
        matrix.getValues(values);
        // Reads only the scale and translation entries, so it holds while the matrix has no
        // rotation or skew.
        float bx = (x - values[Matrix.MTRANS_X]) / values[Matrix.MSCALE_X];
        float by = (y - values[Matrix.MTRANS_Y]) / values[Matrix.MSCALE_Y];
        if (clipToBitmap && getDrawable() != null) {
            bx = Math.max(0, Math.min(bx, getDrawable().getIntrinsicWidth()));
            by = Math.max(0, Math.min(by, getDrawable().getIntrinsicHeight()));
        }
        return new PointF(bx, by);
    }

    PointF transformCoordBitmapToTouch(float bx, float by) {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X] + bx * values[Matrix.MSCALE_X], values[Matrix.MTRANS_Y] + by * values[Matrix.MSCALE_Y]);
    }

    /**
     * Lets the ViewPager take the swipe once the picture's edge is reached.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        matrix.getValues(values);
        float x = values[Matrix.MTRANS_X];
        // A picture no wider than the view never scrolls, so the parent gets every horizontal
        // swipe.
        if (imageWidth() <= viewWidth) {
            return false;
        }
        // A negative direction asks whether the left edge is still left of 0; a positive one asks
        // whether the right edge is still past the view.
        return direction < 0 ? x < 0 : x + imageWidth() > viewWidth;
    }

    private void fling(int velocityX, int velocityY) {
        matrix.getValues(values);
        final int startX = (int) values[Matrix.MTRANS_X];
        final int startY = (int) values[Matrix.MTRANS_Y];
        // Each bound includes the start, so a picture that is centred, or outside its limits, is
        // not snapped by the scroller.
        final int minX = (int) Math.min(startX, viewWidth - imageWidth());
        final int minY = (int) Math.min(startY, viewHeight - imageHeight());
        scroller = new ScrollerWrapper(this, getContext());
        scroller.fling(startX, startY, velocityX, velocityY, minX, Math.max(startX, 0), minY, Math.max(startY, 0));
        setState(State.FLING);
        compatPostOnAnimation(new Runnable() {
            int lastX = startX;
            int lastY = startY;

            @Override
            public void run() {
                // A touch-down sets the state to NONE, and the fling then stops on its next frame.
                if (state != State.FLING) {
                    scroller.forceFinished(true);
                    return;
                }
                if (!scroller.computeScrollOffset()) {
                    setState(State.NONE);
                    return;
                }
                // Applies only the step since the previous frame, then re-clamps with
                // fixTranslation.
                matrix.postTranslate(scroller.getCurrX() - lastX, scroller.getCurrY() - lastY);
                lastX = scroller.getCurrX();
                lastY = scroller.getCurrY();
                fixTranslation();
                setImageMatrix(matrix);
                compatPostOnAnimation(this);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see each event before the switch, so a pinch can set ZOOM first and block
        // dragging.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                // During ZOOM or ANIMATE_ZOOM the state is kept, so a touch-down starts no drag.
                if (state == State.FLING) {
                    setState(State.NONE);
                }
                if (state == State.NONE) {
                    setState(State.DRAG);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == State.DRAG) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                    last.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (state == State.DRAG) {
                    setState(State.NONE);
                }
                break;
        }
        setImageMatrix(matrix);
        return true;
    }
}
