/*
 * Runnable that shows a no-internet alert over MoreStcikerActivity. It builds a dialog, so it must
 * run on the UI thread, and its button finishes the activity.
 */
package com.bellelin.zombie;

class ShowStickerAlert implements Runnable {
    final MoreStcikerActivity activity;
    ShowStickerAlert(MoreStcikerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        new android.support.v7.app.AlertDialog.Builder(activity).setTitle("Alert!").setMessage("Check Internet Connection and try again.").setPositiveButton(android.R.string.yes, new StickerAlertOkListener(this)).setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
