package com.bellelin.zombie.adapter;

import android.view.View;

/**
 * Picasso callback for an online sticker load. Its onSuccess() hides the row's progress bar.
 */
class StickerProgressCallback implements com.squareup.picasso.Callback {
    final StickerViewHolder holder;
    final StickerAdapter adapter;
    StickerProgressCallback(StickerAdapter adapter, StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onError() {
    }
    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }
}
