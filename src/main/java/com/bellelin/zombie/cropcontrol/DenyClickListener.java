/*
 * Negative-button handler for CropFragment's permission dialog: a click on deny calls
 * onPermissionDenied on the callback given at construction, whatever button index is passed.
 */
package com.bellelin.zombie.cropcontrol;

import android.content.DialogInterface;

import permission.request.PermissionResultListener;

class DenyClickListener
        implements DialogInterface.OnClickListener {
        final CropFragment fragment;
    final PermissionResultListener callback;

    DenyClickListener(final CropFragment fragment, final PermissionResultListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.onPermissionDenied();
    }
}
