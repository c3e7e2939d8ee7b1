/*
 * Holds the name text and cover image of one phone-album row, both looked up by id in the
 * item_phone_photo layout that PhoneAlbumAdapter inflates.
 */
package com.bellelin.zombie.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.zombie.R;

public class AlbumViewHolder extends RecyclerView.ViewHolder {
    final PhoneAlbumAdapter owner;
    TextView albumName;
    ImageView albumImage;

    public AlbumViewHolder(PhoneAlbumAdapter _owner, View v) {
        super(v);
        this.owner = _owner;
        albumName = (TextView) v
                .findViewById(R.id.tv_album_name);

        albumImage = (ImageView) v
                .findViewById(R.id.iv_album_image);
    }
}
