/*
 * Starts FacebookAlbumPhotoActivity for the album captured at bind time, passing its id and name
 * as string extras.
 */
package com.bellelin.zombie.adapter;

import android.content.Intent;
import android.view.View;

import com.bellelin.zombie.FacebookAlbumPhotoActivity;

import org.json.JSONObject;

class FacebookAlbumClickListener implements View.OnClickListener {
    final JSONObject album;
    final FacebookAlbumAdapter adapter;
    FacebookAlbumClickListener(FacebookAlbumAdapter adapter, JSONObject album) {
        this.adapter = adapter;
        this.album = album;
    }
    @Override
    public void onClick(View view) {
        // A missing id or name throws a JSONException. The exception is printed and the activity
        // is not started.
        try {
            Intent intent = new Intent(adapter.context, FacebookAlbumPhotoActivity.class);
            intent.putExtra("album_id", "" + album.getString("id"));
            intent.putExtra("album_name", "" + album.getString("name"));
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
