/*
 * Receives the bitmap Glide loads for an ad row, scales it and shows it in the row's image view,
 * then swaps the progress bar for the app name.
 */
package com.bellelin.zombie.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class AdImageTarget extends SimpleTarget<Bitmap> {
    final AdViewHolder holder;
    final AdAdapter adapter;
    AdImageTarget(AdAdapter adapter,AdViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        // Scale to a fixed width of 512 px, keeping the aspect ratio
        int width = 512;
        // Example: a 1024×768 bitmap gives 768 × (512.0 / 1024) = 384, so the result is 512×384.
        // The double literal keeps the ratio from truncating to 0 for widths over 512.
        int height = (int) (resource.getHeight() * (512.0 / resource.getWidth()));
        resource = Bitmap.createScaledBitmap(resource, width, height, true);
        holder.adImage.setImageBitmap(resource);
        System.gc();
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.appName.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
