/*
 * Exercises the first crop screen with a 320x200 photo whose left half is red and right half blue,
 * placed in AppState before each test. Each test opens the screen and waits for the image to load.
 * Some tests press frame and rotate buttons and read the crop rectangle. Others press Done and
 * follow the write-permission path to the crop result. A successful Done leaves the cropped bitmap
 * in AppState, writes a file named cropped in the cache directory and starts DrawActivity. A
 * denied or pending permission leaves AppState.croppedBitmap null.
 */
package com.bellelin.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.bellelin.zombie.util2.AppState;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** J7: the crop screen loads the picked photo, changes its frame, and Done hands the frame's bitmap to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivity1Test {
    /**
     * The one permission every Done press depends on.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** A 320x200 photo, left half red, right half blue, as the menu or the albums leave it in AppState. */
    @Before
    public void photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        // Clipping to x 160..320 makes the second fill blue only on the right half, so a crop's
        // colour at each edge shows which source columns it kept.
        canvas.clipRect(160, 0, 320, 200);
        canvas.drawColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppState.imageUri = Uri.fromFile(file);
        AppState.isCropped = true;
        // Cleared so a test can tell whether this run's Done produced a bitmap.
        AppState.croppedBitmap = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen and waits for Glide to put the photo into the crop view. */
    private CropImageActivity1 open() throws Exception {
        CropImageActivity1 activity = Robolectric.buildActivity(CropImageActivity1.class).setup().get();
        CropImageView view = activity.findViewById(R.id.cropImageView);
        // Glide loads off the main thread; polling 500 times, 10 ms apart, while idling the looper
        // gives it about five seconds.
        for (int i = 0; i < 500 && view.getImageBitmap() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // Checks that the loaded bitmap kept the 320-pixel source width.
        assertEquals(320, view.getImageBitmap().getWidth());
        return activity;
    }

    /**
     * Presses a button and returns the crop frame afterwards, as getActualCropRect reports it in
     * image coordinates.
     */
    private static RectF click(CropImageActivity1 activity, int id) {
        activity.findViewById(id).performClick();
        return ((CropImageView) activity.findViewById(R.id.cropImageView)).getActualCropRect();
    }

    @Test
    public void doneCropsTheSquareFrameAndOpensTheEditor() throws Exception {
        // Granted up front, so Done crops at once without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        CropImageActivity1 activity = open();
        RectF frame = click(activity, R.id.button1_1);
        // A 1:1 frame on a 320x200 image is 200x200 and centred: left = (320 - 200) / 2 = 60, so
        // it spans 60..260 by 0..200.
        assertEquals(new RectF(60, 0, 260, 200), frame);

        activity.findViewById(R.id.buttonDone).performClick();
        idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The progress dialog shown during cropping must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Bitmap cropped = AppState.croppedBitmap;
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // Source columns 60..160 are red and 160..260 are blue, so x 5 of the crop falls on red
        // and x 195 on blue.
        assertEquals(Color.RED, cropped.getPixel(5, 100));
        assertEquals(Color.BLUE, cropped.getPixel(195, 100));
        // The crop is also written to a file named cropped in the cache directory, which decodes
        // at the same 200 width.
        Bitmap saved = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "cropped").getPath());
        assertEquals(200, saved.getWidth());
    }

    @Test
    public void eachModeAndRotationChangesTheFrame() throws Exception {
        CropImageActivity1 activity = open();
        // Thirteen presses; each frame must differ from the one before, including 16:9 pressed
        // again after a right rotation and followed by a left rotation.
        int[] buttons = {R.id.buttonFree, R.id.button1_1, R.id.button3_4, R.id.button4_3, R.id.button9_16,
                R.id.button16_9, R.id.buttonCircle, R.id.buttonCustom, R.id.buttonShowCircleButCropAsSquare,
                R.id.buttonFitImage, R.id.buttonRotateRight, R.id.button16_9, R.id.buttonRotateLeft};
        List<RectF> frames = new ArrayList<>();
        for (int id : buttons) frames.add(click(activity, id));
        for (int i = 1; i < frames.size(); i++) assertNotEquals("after button " + i, frames.get(i - 1), frames.get(i));
        // Custom 7:5 at full height: width = 200 * 7 / 5 = 280, and centring gives left = (320 -
        // 280) / 2 = 20 and right 300.
        assertEquals(new RectF(20, 0, 300, 200), frames.get(7));  // custom 7:5
        // After the right rotation the image is 200 wide and 320 tall. 16:9 across 200 is 200 * 9
        // / 16 = 112.5 high. Centring gives top = (320 - 112.5) / 2 = 103.75 and bottom 216.25.
        assertEquals(new RectF(0, 103.75f, 200, 216.25f), frames.get(11));  // 16:9 on the photo turned upright
    }

    @Test
    public void withRationaleDoneAsksFirstAndAllowRequestsWriteAccess() throws Exception {
        CropImageActivity1 activity = open();
        // With a rationale due, Done shows an explanation dialog first.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        activity.findViewById(R.id.buttonDone).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is requested until the user accepts the dialog.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The request is only issued; no crop happens before a result arrives.
        assertNull(AppState.croppedBitmap);
    }

    /** Answers the framework's permission request the way its dialog does. */
    private static void answer(CropImageActivity1 activity, int result) {
        // Robolectric records the permission request as a started activity. Returning that intent
        // with names and results delivers the answer to the activity's permission callback.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{WRITE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        idle();
    }

    @Test
    public void withoutRationaleDoneRequestsWriteAccessAndCropsOnlyOnceGranted() throws Exception {
        CropImageActivity1 activity = open();
        activity.findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(AppState.croppedBitmap);

        // A denial leaves no bitmap and starts nothing.
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertNull(AppState.croppedBitmap);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Done is pressed again, issuing a new request. The permission is granted on the
        // application before the granted answer arrives, so any check inside the callback also
        // sees it.
        activity.findViewById(R.id.buttonDone).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(DrawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Height 200 is the full height of the photo.
        assertEquals(200, AppState.croppedBitmap.getHeight());
    }

    @Test
    public void backReturnsToTheMenu() throws Exception {
        CropImageActivity1 activity = open();
        activity.findViewById(R.id.tv_back).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Splash_MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
