/*
 * Receives the crop view's b.b callback: a(bitmap) logs the result, closes the owner's progress
 * dialog and passes the bitmap to the host CropImageActivity1, while b() does nothing.
 */
package com.bellelin.zombie.cropcontrol;

import android.graphics.Bitmap;
import android.util.Log;

import com.bellelin.zombie.CropImageActivity1;

class CropResultListener implements com.isseiaoki.simplecropview.b.b {

    final CropFragment owner;

    CropResultListener(CropFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Bitmap bitmap) {
        Log.e("TAG", "mCropCallback:==>" + bitmap);
        // The dialog is closed before the hand-off, so it is already gone whatever
        // handleCroppedImage does next.
        owner.dismissProgressDialog();
        ((CropImageActivity1) owner.getActivity()).handleCroppedImage(bitmap);
    }

    @Override
    public void b() {
    }
}
