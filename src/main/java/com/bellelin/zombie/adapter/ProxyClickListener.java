/*
 * Forwards a tap on a Facebook album's name to its cover image with performClick, so both open the
 * same album.
 */
package com.bellelin.zombie.adapter;

import android.view.View;

class ProxyClickListener implements View.OnClickListener {
    final FacebookAlbumViewHolder holder;
    final FacebookAlbumAdapter adapter;
    ProxyClickListener(FacebookAlbumAdapter adapter, FacebookAlbumViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        holder.albumImage.performClick();
    }
}
