/*
 * Paints every sticker in the static stickers list, each through its own matrix, and edits the
 * selected one by touch. addSticker sizes the drawable, appends it, centres it once the view has a
 * width and selects it. onSizeChanged centres any sticker that was added before layout. select
 * keeps the selected field, the AppState flag and the AppState index in step, which
 * replaceSelected relies on. onTouchEvent hit-tests on touch-down and turns moves into a
 * translation or scale of the selected sticker's matrix.
 */
package com.bellelin.zombie.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bellelin.zombie.DrawActivity;
import com.bellelin.zombie.util2.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the editor's stickers over the frame. A touch selects the sticker under it (AppState.selectedStickerIndex,
 * AppState.isStickerSelected), one finger moves it and two fingers scale it.
 */
public class StickerView extends View {
    /**
     * Kept across editor screens in the order added, parallel to DrawActivity's lists.
     */
    public static List<StickerItem> stickers = new ArrayList<>();
    /**
     * Receives moves and gets the border; null after a touch-down that missed every sticker.
     */
    private StickerItem selected;
    private final Paint borderPaint = new Paint();
    private float lastX;
    private float lastY;
    /**
     * Finger spacing at the previous two-finger event; 0 means no pinch baseline, so moves
     * translate instead.
     */
    private float lastDistance;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
    }

    // Adds a sticker at the centre and selects it.
    public void addSticker(StickerItem item) {
        setBounds(item.drawable);
        stickers.add(item);
        place(item);
        select(item);
        invalidate();
    }

    // Replaces the selected sticker's drawable, keeping its place.
    public void replaceSelected(StickerItem item) {
        setBounds(item.drawable);
        // Needs a prior selection. The old matrix stays, so the new drawable keeps the sticker's
        // position and scale.
        stickers.get(AppState.selectedStickerIndex).drawable = item.drawable;
        invalidate();
    }

    // Clears the selection, so no border is drawn.
    public void clearSelection() {
        select(null);
        invalidate();
    }

    private static void setBounds(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    private void place(StickerItem item) {
        // placed limits centring to once per sticker; while the width is 0 the sticker waits for
        // onSizeChanged. Example: a 1080x1920 view and a 200x100 drawable give a translation of
        // (440, 910).
        if (!item.placed && getWidth() > 0) {
            item.matrix.setTranslate((getWidth() - item.drawable.getBounds().width()) / 2f,
                    (getHeight() - item.drawable.getBounds().height()) / 2f);
            item.placed = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (StickerItem item : stickers) {
            place(item);
        }
    }

    private void select(StickerItem item) {
        selected = item;
        // A null selection leaves the old index in place, so only the flag says that nothing is
        // selected.
        AppState.isStickerSelected = item != null;
        if (item != null) {
            AppState.selectedStickerIndex = stickers.indexOf(item);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem item : stickers) {
            canvas.save();
            canvas.concat(item.matrix);
            // Each sticker's opacity (0-100) is its entry in DrawActivity.opacityValues.
            item.drawable.setAlpha(DrawActivity.opacityValues.get(stickers.indexOf(item)) * 255 / 100);
            item.drawable.draw(canvas);
            if (item == selected) {
                canvas.drawRect(item.drawable.getBounds(), borderPaint);
            }
            canvas.restore();
        }
    }

    private StickerItem stickerAt(float x, float y) {
        // Walks from the last-drawn, topmost sticker down, mapping the touch back into drawable
        // coordinates through the inverted matrix.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Matrix inverse = new Matrix();
            stickers.get(i).matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            if (stickers.get(i).drawable.getBounds().contains((int) point[0], (int) point[1])) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                select(stickerAt(event.getX(), event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag point moves to pointer 1 when pointer 0 lifts, and to pointer 0
                // otherwise, so the sticker does not jump. Resetting lastDistance stops scaling
                // until a finger goes down again.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                lastDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    break;
                }
                if (event.getPointerCount() > 1 && lastDistance > 0) {
                    // The ratio of the new spacing to the old one, taken around the fingers'
                    // midpoint. Example: spacing that grows from 200 to 250 px scales by 1.25, and
                    // each step is relative to the last.
                    float scale = distance(event) / lastDistance;
                    selected.matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastDistance = distance(event);
                } else {
                    // With one finger, moves by the change since the last event, in view pixels,
                    // applied after any earlier scale.
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        invalidate();
        return true;
    }
}
