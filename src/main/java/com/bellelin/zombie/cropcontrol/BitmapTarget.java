/*
 * Glide target that receives the decoded bitmap for CropFragment and puts it into the fragment's
 * crop view; CropFragment.onViewCreated creates a new one for each load.
 */
package com.bellelin.zombie.cropcontrol;

import android.graphics.Bitmap;

class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
        final CropFragment fragment;

        BitmapTarget(CropFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
            this.fragment.cropImageView.setImageBitmap(bitmap);
        }
    }
