/*
 * Negative-button listener for MyPhotosFragment's delete-all confirmation; it only cancels the
 * dialog, leaving photos and favorites untouched.
 */
package com.bellelin.zombie.cropcontrol;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final MyPhotosFragment fragment;

    DialogCancelListener(MyPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
