/*
 * Holds the dialog and activity given at construction; each click closes the dialog first, then
 * starts a view intent built from the activity's package name.
 */
package com.bellelin.zombie.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dismisses the exit dialog and opens this app's store page.
 */
final class ExitRateListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;

    ExitRateListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        // Without an app that handles market URIs, this call throws ActivityNotFoundException.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
    }
}
