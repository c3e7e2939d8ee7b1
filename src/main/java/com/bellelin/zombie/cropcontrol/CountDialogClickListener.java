/*
 * Dialog button handler for FavoritesFragment that deletes every favourite and then, if the stored
 * count reads zero, switches the owner's screen to its empty state; the dialog is cancelled either
 * way.
 */
package com.bellelin.zombie.cropcontrol;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

class CountDialogClickListener
        implements DialogInterface.OnClickListener {
    final FavoritesFragment owner;

    CountDialogClickListener(final FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removes every favourite record; the photo files stay.
        this.owner.favorites.deleteAll();
        Log.e("count", "" + this.owner.favorites.getFavoriteCount());
        // Re-reading the count means a delete that leaves records keeps the list shown and the
        // action button enabled.
        if (this.owner.favorites.getFavoriteCount() == 0L) {
            Log.e("count1", "" + this.owner.favorites.getFavoriteCount());
            this.owner.actionButton.setAlpha(0.5F);
            this.owner.actionButton.setEnabled(false);
            this.owner.emptyView.setVisibility(View.VISIBLE);
            this.owner.contentView.setVisibility(View.GONE);
        }

        dialog.cancel();
    }
}
