package com.bellelin.zombie;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide target of CropActivity: puts the loaded image into the crop view and closes the loading
 * dialog.
 */
class CropImageLoadListener extends SimpleTarget<Bitmap> {
    final CropActivity activity;

    CropImageLoadListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        activity.cropImageView.setImageBitmap(bitmap);
        activity.progressDialog.dismiss();
    }
}
