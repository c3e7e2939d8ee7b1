/*
 * Key listener for a dialog tied to a PhotoDialogHost; returning true marks the key as handled,
 * while returning false leaves it to the dialog's default key handling.
 */
package com.bellelin.zombie.cropcontrol;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final PhotoDialogHost fragmentHost;

    BackKeyListener(PhotoDialogHost fragmentHost) {
        this.fragmentHost = fragmentHost;
    }

    // Consumes the back and search keys so they don't dismiss the dialog
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_SEARCH:
                return true;
            default:
                return false;
        }
    }
}
