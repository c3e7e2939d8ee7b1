/*
 * Glide target for one ad icon. When the bitmap arrives, it is put into the holder's image and the
 * row's progress bar is hidden. On failure it only defers to SimpleTarget, so the progress bar
 * stays visible and the image stays empty.
 */
package com.bellelin.zombie.custom;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class AdImageTarget extends SimpleTarget<Bitmap> {
    final AdAdapter adapter;
    final AdViewHolder holder;

    AdImageTarget(AdAdapter adapter, AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> animation) {
        // Logs the loaded bitmap's dimensions at error level each time an icon arrives.
        Log.e("bmp size", " Height => " + bmp.getHeight() + " Width => " + bmp.getWidth());
        holder.image.setImageBitmap(bmp);
        holder.progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onLoadFailed(Exception exc, Drawable drawable) {
        super.onLoadFailed(exc, drawable);
    }
}
