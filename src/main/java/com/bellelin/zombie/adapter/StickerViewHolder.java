/*
 * Holds the image and progress bar of one sticker row, found by id in more_sticker_row. The
 * sticker callbacks hide the bar once an image is shown.
 */
package com.bellelin.zombie.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bellelin.zombie.R;

public class StickerViewHolder extends RecyclerView.ViewHolder {
    final StickerAdapter owner;
    ImageView stickerImage;
    ProgressBar progressBar;

    public StickerViewHolder(StickerAdapter owner, View v) {
        super(v);
        this.owner = owner;
        stickerImage = (ImageView) v.findViewById(R.id.iv_sticker_row);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
    }
}
