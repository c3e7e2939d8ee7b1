/*
 * Handles the exit dialog's tv_yes button: it cancels the dialog, then calls
 * LinkOpener.openNextLink with the activity, which stays open.
 */
package com.bellelin.zombie.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class ExitCancelListener implements View.OnClickListener {
        final Dialog dialog;
        final Activity activity;

        ExitCancelListener(Dialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        public void onClick(View v) {
            // cancel(), unlike dismiss(), also fires any cancel listener set on the dialog.
            this.dialog.cancel();
            com.bellelin.zombie.LinkOpener.openNextLink(this.activity);
        }
    }
