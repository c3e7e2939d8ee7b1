/*
 * Picasso target for offline sticker loads, putting the loaded bitmap into the row's image view
 * and hiding that row's progress bar.
 */
package com.bellelin.zombie.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class StickerPicassoCallback implements Target {
    final StickerViewHolder holder;
    final StickerAdapter adapter;
    StickerPicassoCallback(StickerAdapter adapter, StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // setImageBitmap leaves a BitmapDrawable in the view, which StickerClickListener's cast
        // relies on.
        holder.stickerImage.setImageBitmap(bitmap);

        holder.progressBar.setVisibility(View.GONE);
    }
    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
