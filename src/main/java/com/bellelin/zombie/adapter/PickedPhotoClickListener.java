/*
 * On a tap, closes the photo pickup screen and this adapter's activity, and opens
 * CropImageActivity1 for the tapped image.
 */
package com.bellelin.zombie.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bellelin.zombie.CropImageActivity1;
import com.bellelin.zombie.PhotoPickupActivity;
import com.bellelin.zombie.util2.AppState;

class PickedPhotoClickListener implements View.OnClickListener {
    final PickedPhotoAdapter adapter;
    final int position;
    PickedPhotoClickListener(PickedPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        PhotoPickupActivity.getInstance().finish();
        Intent i = new Intent(adapter.activity, CropImageActivity1.class);
        Log.e("TAG", "al_album.get(position) :" + adapter.paths.get(position));
        // The chosen file reaches the crop screen only through the static AppState.imageUri, not
        // through an intent extra, and it is set before startActivity.
        AppState.imageUri = Uri.parse("file:///" + adapter.paths.get(position));
        adapter.activity.startActivity(i);
        adapter.activity.finish();
    }
}
