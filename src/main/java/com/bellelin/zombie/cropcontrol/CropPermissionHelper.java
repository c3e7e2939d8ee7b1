/*
 * Decides whether pressing Done crops right away or first asks for WRITE_EXTERNAL_STORAGE. When
 * the first check on writePermissions passes, the fragment crops at once. Otherwise a second check
 * chooses between the fragment's own requestPermission flow, given a PermissionCallback, and a
 * direct system request.
 */
package com.bellelin.zombie.cropcontrol;

import android.Manifest;
import android.content.Context;

public class CropPermissionHelper {
    static final String[] writePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] readPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    public static void startCropWithPermission(CropFragment owner) {
        // The Context overload checks granted permissions, the Activity overload checks for a rationale
        if (a.a.b.a((Context) owner.getActivity(), writePermissions)) {
            owner.cropImage();
        } else {
            if (a.a.b.a(owner.getActivity(), writePermissions)) {
                owner.requestPermission(new PermissionCallback(owner));
            } else {
                // Request code 1 is what the fragment's onRequestPermissionsResult receives to
                // identify this request.
                owner.requestPermissions(writePermissions, 1);
            }
        }
    }
}
