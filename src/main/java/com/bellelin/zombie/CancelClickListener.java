/*
 * Dialog button handler that closes its dialog by cancelling it, leaving the activity's images and
 * favourites untouched.
 */
package com.bellelin.zombie;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final FullScreenImageActivity activity;

    CancelClickListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
