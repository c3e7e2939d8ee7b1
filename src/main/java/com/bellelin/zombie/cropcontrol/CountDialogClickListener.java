package com.bellelin.zombie.cropcontrol;

import android.content.DialogInterface;
import android.util.Log;

class CountDialogClickListener
        implements DialogInterface.OnClickListener {
    final FavoritesFragment owner;

    CountDialogClickListener(final FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Refreshed first so getCount reflects the current data rather than a stale value.
        this.owner.favorites.refresh();
        Log.e("count", "" + this.owner.favorites.getCount());
        // With no favorites left, the action button is dimmed to half opacity and disabled.
        if (this.owner.favorites.getCount() == 0L) {
            Log.e("count1", "" + this.owner.favorites.getCount());
            this.owner.actionButton.setAlpha(0.5F);
            this.owner.actionButton.setEnabled(false);
            this.owner.emptyView.setVisibility(8);
            this.owner.contentView.setVisibility(0);
        }

        dialog.cancel();
    }
}
