/*
 * Handles the reply to an album's "/{id}/picture?redirect=false" Graph request, reading the
 * picture URL from data.url and setting it on the row's image view.
 */
package com.bellelin.zombie.adapter;

import android.net.Uri;
import android.util.Log;

import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class FacebookPhotoCallback implements GraphRequest.Callback {
    final FacebookAlbumViewHolder holder;
    final FacebookAlbumAdapter adapter;
    FacebookPhotoCallback(FacebookAlbumAdapter adapter, FacebookAlbumViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onCompleted(GraphResponse response) {
        // If the reply body is absent or lacks data.url, the exception is printed and the image
        // stays as it was.
        try {
            JSONObject data = response.getJSONObject();
            Log.e(FacebookAlbumAdapter.TAG, "photos JSONObject : " + response.toString());
            String picture = data.getJSONObject("data").getString("url");
            holder.albumImage.setImageURI(Uri.parse(picture));
            // Repeats the third-of-screen-width height that bindHolder sets.
            holder.albumImage.getLayoutParams().height = ExitDialogHelper.screenWidth / 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
