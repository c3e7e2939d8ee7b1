/*
 * Holds the image and progress bar of one GalleryAdapter cell. ProgressHideCallback hides the bar
 * once Picasso has loaded the image.
 */
package com.bellelin.zombie.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bellelin.zombie.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    final GalleryAdapter owner;
    ImageView image;
    ProgressBar progressBar;

    public ImageViewHolder(GalleryAdapter _owner, View v) {
        super(v);
        owner = _owner;
        image = (ImageView) v.findViewById(R.id.iv_cake_image);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
    }
}
