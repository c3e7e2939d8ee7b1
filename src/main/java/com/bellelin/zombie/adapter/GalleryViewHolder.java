/*
 * Holds one gallery row's image and progress bar, found once by id in the row view, together with
 * the adapter that made the holder.
 */
package com.bellelin.zombie.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bellelin.zombie.R;

public class GalleryViewHolder extends RecyclerView.ViewHolder {
    final GalleryAdapter adapter;
    ImageView image;
    ProgressBar progressBar;

    public GalleryViewHolder(final GalleryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.iv_cake_image);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
    }
}
