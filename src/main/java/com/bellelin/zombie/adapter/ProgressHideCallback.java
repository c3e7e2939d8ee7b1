/*
 * Hides a gallery cell's progress bar once Picasso has loaded its image. On error it does nothing,
 * so the bar stays.
 */
package com.bellelin.zombie.adapter;

import android.view.View;

class ProgressHideCallback implements com.squareup.picasso.Callback {
    final GalleryAdapter owner;
    final ImageViewHolder holder;
    ProgressHideCallback(GalleryAdapter _owner, ImageViewHolder holder) {
        owner = _owner;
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
