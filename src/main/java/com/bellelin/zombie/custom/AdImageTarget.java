package com.bellelin.zombie.custom;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

/**
 * Puts a loaded icon into one ad row's holder.
 */
class AdImageTarget extends com.bumptech.glide.request.b.g<Bitmap> {
    final AdAdapter adapter;
    final AdViewHolder holder;

    AdImageTarget(AdAdapter adapter2, AdViewHolder holder2) {
        adapter = adapter2;
        holder = holder2;
    }

    @Override
    public void a(Bitmap bmp, com.bumptech.glide.request.a.d<? super Bitmap> animation) {
        Log.e("bmp size", " Height => " + bmp.getHeight() + " Width => " + bmp.getWidth());
        holder.image.setImageBitmap(bmp);
        // The spinner is hidden only on success. On failure it stays visible.
        holder.progressBar.setVisibility(View.GONE);

    }

    @Override
    public void a(Exception exc, Drawable drawable) {
        super.a(exc, drawable);
    }
}
