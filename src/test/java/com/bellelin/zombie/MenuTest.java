/*
 * Checks the menu screen's camera and gallery tiles, which need storage and camera permissions
 * before they open anything. With both permissions granted up front, the camera tile opens an
 * image chooser for a result, and a picked Uri is passed to the crop screen through
 * AppState.imageUri. Without them, the tests answer the permission request by hand and check what
 * each combination of grants starts.
 */
package com.bellelin.zombie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bellelin.zombie.util2.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J3: the menu's camera and gallery tiles, their permissions and the picker's result. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Order matters: it must match the requested array exactly, and each result array below gives
     * one answer per entry, storage first and then camera.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private Splash_MenuActivity menu() {
        return Robolectric.buildActivity(Splash_MenuActivity.class).setup().get();
    }

    @Test
    public void cameraTileOpensPickerAndPickedPhotoReachesCrop() throws Exception {
        // Granted before the activity is built so the tile opens the chooser directly, with no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Splash_MenuActivity menu = menu();
        menu.findViewById(R.id.splash_camera).performClick();

        ShadowActivity.IntentForResult picker = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        assertEquals("Select your image:", picker.intent.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());

        // A real 40 by 30 JPEG in the cache directory, so the returned Uri names a file that can
        // be decoded.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri photo = Uri.fromFile(file);
        // Delivers RESULT_OK with the photo as the result data, as the chooser would.
        shadowOf(menu).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));

        Intent crop = shadowOf(menu).getNextStartedActivity();
        assertEquals(CropImageActivity1.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, AppState.imageUri);
    }

    @Test
    public void deniedPermissionShowsToastAndGrantResumesGallery() {
        Splash_MenuActivity menu = menu();
        menu.findViewById(R.id.splash_gallery).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Drops the started permission request so the null check below sees only what the result
        // starts.
        shadowOf(menu).clearNextStartedActivities();

        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        // Replaying the same request with both granted resumes the gallery action, which opens the
        // picker screen.
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(PhotoPickupActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Storage granted but camera denied: the camera picker stays closed (the request is the last start).
        Splash_MenuActivity second = menu();
        int toasts = ShadowToast.shownToastCount();
        second.findViewById(R.id.splash_camera).performClick();
        // The second menu reuses the first request's code and permissions.
        second.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The newest start for a result is still the permission request, so the single extra toast
        // came with no chooser opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(second).getNextStartedActivityForResult().intent.getAction());
    }
}
