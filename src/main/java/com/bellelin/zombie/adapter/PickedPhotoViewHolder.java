/*
 * Holds the label and image of one picked-photo cell, found by id in the item_phone_photo layout.
 * PickedPhotoAdapter hides the label and shows only the image.
 */
package com.bellelin.zombie.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.zombie.R;

public class PickedPhotoViewHolder extends RecyclerView.ViewHolder {
    final PickedPhotoAdapter owner;
    TextView albumName;
    ImageView albumImage;

    public PickedPhotoViewHolder(PickedPhotoAdapter _owner, View v) {
        super(v);
        owner = _owner;
        albumName = (TextView) v
                .findViewById(R.id.tv_album_name);
        albumImage = (ImageView) v
                .findViewById(R.id.iv_album_image);
    }
}
