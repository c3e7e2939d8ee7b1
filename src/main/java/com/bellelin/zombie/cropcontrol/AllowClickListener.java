/*
 * Positive-button handler for CropFragment's permission dialog: a click on allow calls
 * onPermissionGranted on the callback given at construction, whatever button index arrives.
 */
package com.bellelin.zombie.cropcontrol;

import android.content.DialogInterface;

import permission.request.PermissionResultListener;

class AllowClickListener implements DialogInterface.OnClickListener {
    final CropFragment fragment;
    final PermissionResultListener callback;

    AllowClickListener(final CropFragment fragment, final PermissionResultListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.onPermissionGranted();
    }
}
