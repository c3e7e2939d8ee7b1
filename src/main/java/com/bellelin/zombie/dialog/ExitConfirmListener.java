/*
 * Handles the exit dialog's tv_no button, the one that leaves: it resets shared app data and
 * finishes the activity.
 */
package com.bellelin.zombie.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class ExitConfirmListener implements View.OnClickListener {
        final Dialog dialog;
        final Activity activity;

        ExitConfirmListener(Dialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        public void onClick(View v) {
            // Static fields outlive the activity, so a later start in the same process finds
            // isAppDataChecked false and these three lists empty; adList, categoryList and
            // moreAppsList are left as they are.
            ExitDialogHelper.isAppDataChecked = false;
            ExitDialogHelper.categoryModels.clear();
            ExitDialogHelper.featuredCategories.clear();
            ExitDialogHelper.adModelList.clear();
            // Dismissing before finish() keeps the dialog's window from outliving its activity.
            this.dialog.dismiss();
            this.activity.finish();
        }
    }
