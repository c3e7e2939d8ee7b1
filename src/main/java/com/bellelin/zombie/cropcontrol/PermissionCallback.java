/*
 * Permission-result listener for a CropFragment, held through a WeakReference so the pending
 * callback does not keep the fragment reachable; on grant it asks the fragment to request
 * CropPermissionHelper.writePermissions with request code 1, and denial does nothing.
 */
package com.bellelin.zombie.cropcontrol;

import java.lang.ref.WeakReference;

import permission.request.PermissionResultListener;

final class PermissionCallback implements PermissionResultListener {
    private final WeakReference<CropFragment> fragmentRef;

    PermissionCallback(CropFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onPermissionGranted() {
        CropFragment fragment = this.fragmentRef.get();
        // The fragment may already be collected when the result arrives, and in that case the
        // grant is ignored.
        if(fragment != null) {
            fragment.requestPermissions(CropPermissionHelper.writePermissions, 1);
        }

    }

    @Override
    public void onPermissionDenied() {
    }
}
