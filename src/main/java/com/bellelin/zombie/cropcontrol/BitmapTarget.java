package com.bellelin.zombie.cropcontrol;

import android.graphics.Bitmap;

/**
 * Glide target for CropFragment's image load; the bitmap it receives becomes the crop view's
 * image.
 */
class BitmapTarget extends com.bumptech.glide.request.b.g<Bitmap> {
        final CropFragment fragment;

        BitmapTarget(CropFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void a(Bitmap bitmap, com.bumptech.glide.request.a.d<? super Bitmap> animation) {
            this.fragment.cropImageView.setImageBitmap(bitmap);
        }
    }
