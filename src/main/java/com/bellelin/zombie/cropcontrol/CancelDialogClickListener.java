/*
 * Dialog button handler for FavoritesFragment whose click just cancels the dialog, leaving the
 * favourites and the owner's views untouched.
 */
package com.bellelin.zombie.cropcontrol;

import android.content.DialogInterface;

class CancelDialogClickListener
        implements DialogInterface.OnClickListener {
    final FavoritesFragment owner;

    CancelDialogClickListener(final FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
