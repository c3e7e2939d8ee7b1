// Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, not served): an ImageView
// that keeps a centred crop frame of the chosen mode's ratio, rotates by +/-90 and cuts the frame out.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {
    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);
        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private int customX = 1, customY = 1;
    /**
     * In this stub the frame is only ever set, centred, by updateFrame and cannot be dragged or
     * resized, unlike SimpleCropView, where the user moves and resizes the crop frame by touch.
     */
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        updateFrame();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        updateFrame();
    }

    /** Custom ratio x:y. */
    public void a(int x, int y) {
        customX = x;
        customY = y;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** The frame in the image's pixels. */
    public RectF getActualCropRect() {
        return new RectF(frame);
    }

    /** Loads the image at uri. */
    public void a(Uri uri, com.isseiaoki.simplecropview.b.c callback) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bm = BitmapFactory.decodeStream(in);
            if (bm == null) throw new IllegalArgumentException("not an image: " + uri);
            setImageBitmap(bm);
            callback.a();
        } catch (Exception e) {
            callback.b();
        }
    }

    /** Crops (after pending UI work), hands the result to cropCallback and writes it as PNG to saveUri. */
    public void a(final Uri saveUri, final com.isseiaoki.simplecropview.b.b cropCallback,
                  final com.isseiaoki.simplecropview.b.d saveCallback) {
        // In this stub the crop runs on the UI thread through post, unlike SimpleCropView, which
        // does its async crop off the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    cropCallback.b();
                    return;
                }
                Bitmap cropped = crop();
                cropCallback.a(cropped);
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                    saveCallback.a(saveUri);
                } catch (Exception e) {
                    saveCallback.b();
                }
            }
        });
    }

    private Bitmap crop() {
        Bitmap out = Bitmap.createBitmap(bitmap, Math.round(frame.left), Math.round(frame.top),
                Math.round(frame.width()), Math.round(frame.height()));
        if (cropMode != CropMode.CIRCLE) return out;
        Bitmap circle = Bitmap.createBitmap(out.getWidth(), out.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(out, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(circle).drawOval(new RectF(0, 0, out.getWidth(), out.getHeight()), paint);
        return circle;
    }

    private void updateFrame() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight(), rx = w, ry = h;
        switch (cropMode) {
            case RATIO_4_3: rx = 4; ry = 3; break;
            case RATIO_3_4: rx = 3; ry = 4; break;
            case RATIO_16_9: rx = 16; ry = 9; break;
            case RATIO_9_16: rx = 9; ry = 16; break;
            case SQUARE: case CIRCLE: case CIRCLE_SQUARE: rx = 1; ry = 1; break;
            case CUSTOM: rx = customX; ry = customY; break;
            // FREE, like FIT_IMAGE, keeps the bitmap's own ratio here, so the frame is the whole
            // image; SimpleCropView's FREE lets the user size the frame to any ratio.
            default: break;
        }
        float fw = w, fh = h;
        if (w * ry > h * rx) fw = h * rx / ry; else fh = w * ry / rx;
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF shown = new RectF();
        getImageMatrix().mapRect(shown, frame);
        shown.offset(getPaddingLeft(), getPaddingTop());
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) canvas.drawOval(shown, framePaint);
        else canvas.drawRect(shown, framePaint);
    }
}
