/*
 * Opens AlbumImagesActivity for a tapped phone album, passing the album's photo paths and its name
 * as intent extras.
 */
package com.bellelin.zombie.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bellelin.zombie.AlbumImagesActivity;

class AlbumClickListener implements View.OnClickListener {
    final PhoneAlbumAdapter adapter;
    final int position;
    AlbumClickListener(PhoneAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // The adapter's shared paths list is cleared and refilled on each tap, so the extra holds
        // only the tapped album's photos. For an album of 3 photos it ends with 3 entries.
        adapter.paths.clear();
        Log.e("TAG", "Images====>" + adapter.albums.get(position).getPhotos().size());
        for (int i = 0; i < adapter.albums.get(position).getPhotos().size(); i++) {
            adapter.paths.add(adapter.albums.get(position).getPhotos().get(i).getPath());

        }
        Intent i = new Intent(adapter.context, AlbumImagesActivity.class);
        i.putStringArrayListExtra("image_list", adapter.paths);
        i.putExtra("album_name", adapter.albums.get(position).getName());

        adapter.context.startActivity(i);
    }
}
