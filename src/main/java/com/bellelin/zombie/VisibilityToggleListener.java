/*
 * Dialog button handler that re-reads the favourite record for AppState.selectedPath and shows
 * whichever of the fav and unfav buttons matches. It then logs the favourite count.
 */
package com.bellelin.zombie;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.bellelin.zombie.util2.AppState;

class VisibilityToggleListener implements DialogInterface.OnClickListener {
    final FullScreenImageActivity activity;

    VisibilityToggleListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String status = this.activity.dbHelper.getFavorite(AppState.selectedPath);
        // The path counts as stored when the returned value equals it ignoring case. Any other
        // value, including a different path, shows unfavButton instead.
        if (AppState.selectedPath.equalsIgnoreCase(status)) {
            this.activity.favButton.setVisibility(View.VISIBLE);
            this.activity.unfavButton.setVisibility(View.GONE);
        } else {
            this.activity.favButton.setVisibility(View.GONE);
            this.activity.unfavButton.setVisibility(View.VISIBLE);
        }
        Log.e("dbhelper", this.activity.dbHelper.getFavoriteCount() + "");
    }
}
