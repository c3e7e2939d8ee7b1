package com.bellelin.zombie.adapter;

import android.view.View;

/**
 * Picasso callback bound to one gallery row holder.
 */
class ProgressHideCallback implements com.squareup.picasso.Callback {
    final GalleryAdapter owner;
    final ImageViewHolder holder;
    ProgressHideCallback(GalleryAdapter _owner, ImageViewHolder holder) {
        owner = _owner;
        this.holder = holder;
    }
    @Override
    public void b() {
    }
    @Override
    public void a() {
        // GONE also frees the bar's layout space.
        holder.progressBar.setVisibility(View.GONE);
    }
}
