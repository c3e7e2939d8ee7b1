/*
 * Holds one album row's views for reuse. The constructor looks up the name label and the cover
 * image once, so later binds can fill them without searching the row's view again.
 */
package com.bellelin.zombie.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.zombie.R;

/**
 * Holds a Facebook album row's name label and cover image from item_facebook_album.
 */
public class FacebookAlbumViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that built this holder, set once in the constructor.
     */
    final FacebookAlbumAdapter owner;
    TextView albumName;
    ImageView albumImage;

    public FacebookAlbumViewHolder(FacebookAlbumAdapter _owner, View v) {
        super(v);
        this.owner = _owner;
        albumName = (TextView) v
                .findViewById(R.id.tv_album_name);
        albumImage = (ImageView) v
                .findViewById(R.id.iv_album_image);
    }
}
