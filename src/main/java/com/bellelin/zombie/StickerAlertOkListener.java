/*
 * OK handler for the alert built by ShowStickerAlert: it closes the dialog and then finishes the
 * MoreStcikerActivity behind it.
 */
package com.bellelin.zombie;

import android.content.DialogInterface;

class StickerAlertOkListener implements DialogInterface.OnClickListener {
    final ShowStickerAlert parent;
    StickerAlertOkListener(ShowStickerAlert parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
