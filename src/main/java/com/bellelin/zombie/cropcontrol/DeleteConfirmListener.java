/*
 * Positive-button action for MyPhotosFragment's delete-all dialog: it deletes each file in
 * photoFiles, clears the favorites store, shows the empty layout, then reloads from disk so any
 * file that survived deletion reappears.
 */
package com.bellelin.zombie.cropcontrol;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyPhotosFragment fragment;

    DeleteConfirmListener(MyPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (int i = 0; i < fragment.photoFiles.size(); ++i) {
            File file = new File(fragment.photoFiles.get(i) + "");
            Log.e("images file 12345 :  ", " ==============" + fragment.photoFiles.get(i) + "" + "  -----------" + file.toString());

            file.delete();
            // A failed delete is not checked here; the loadPhotos call below is what shows any
            // file still present.
            fragment.photoFiles.get(i).delete();
        }
        fragment.photoFiles.clear();
        fragment.favorites.deleteAll();
        Log.e("count", "" + fragment.favorites.getFavoriteCount());
        if (fragment.favorites.getFavoriteCount() == 0) {
            Log.e("count1", "" + fragment.favorites.getFavoriteCount());
            fragment.deleteButton.setAlpha(0.5f);
            fragment.deleteButton.setEnabled(false);
            fragment.photosLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

        // photoFiles was cleared above, so this branch runs on every confirmation whatever the
        // favorites count is.
        if (fragment.photoFiles.size() == 0) {
            fragment.deleteButton.setAlpha(0.5f);
            fragment.deleteButton.setEnabled(false);
            fragment.photosLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

        fragment.loadPhotos();
        fragment.photoAdapter.notifyDataSetChanged();
        // loadPhotos may have refilled photoFiles with surviving files; clearing it again leaves
        // only AppState.savedFiles holding them.
        fragment.photoFiles.clear();
        dialog.cancel();
    }
}
