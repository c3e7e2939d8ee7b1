// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper, not
// served): an ImageView showing the image turned by the rotated degrees; the crop frame is the image
// less a tenth on each side.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap original;
    private int rotatedDegrees;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        original = bm;
        setRotatedDegrees(0);
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        rotatedDegrees = degrees;
        super.setImageBitmap(rotated());
    }

    /** Reset: back to the image as loaded. */
    public void a() {
        setRotatedDegrees(0);
    }

    public Bitmap getCroppedImage() {
        Bitmap bm = rotated();
        if (bm == null) return null;
        int dx = bm.getWidth() / 10, dy = bm.getHeight() / 10;
        return Bitmap.createBitmap(bm, dx, dy, bm.getWidth() - 2 * dx, bm.getHeight() - 2 * dy);
    }

    private Bitmap rotated() {
        if (original == null || rotatedDegrees % 360 == 0) return original;
        Matrix m = new Matrix();
        m.postRotate(rotatedDegrees);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), m, true);
    }
}
