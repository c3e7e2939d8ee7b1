/*
 * Feeds CropActivity a green 300x200 PNG through AppState.imageUri and waits for the crop view to
 * load it. It then steps through the rotate and reset buttons and crops. The crop must start
 * DrawActivity, finish this screen and leave a 160x240 green bitmap in AppState.croppedBitmap.
 */
package com.bellelin.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.bellelin.zombie.util2.AppState;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** J8: the second crop screen, opened by intent, loads, rotates, resets and crops into the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void rotatesResetsAndCropsIntoTheEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "second.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The launch intent carries no extras, so the image reaches the screen only through these
        // AppState fields.
        AppState.imageUri = Uri.fromFile(file);
        AppState.isCropped = true;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        CropImageView view = activity.findViewById(R.id.cropImageView);
        // The image loads asynchronously, so the test polls up to 500 times, 10 ms apart, running
        // the main looper until the view has a drawable.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A progress dialog was shown while the image loaded and must be dismissed by now.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 90 -> 180 -> 270 -> 360 -> 90, reset -> 0
        int[] expected = {90, 180, 270, 360, 90};
        for (int degrees : expected) {
            activity.findViewById(R.id.buttonRotate).performClick();
            assertEquals(degrees, view.getRotatedDegrees());
        }
        // Reset brings the rotation back to 0 from the 90 the loop ended on.
        activity.findViewById(R.id.buttonReset).performClick();
        assertEquals(0, view.getRotatedDegrees());
        // One more rotation leaves the image at 90 degrees, so the crop is taken from the turned
        // image.
        activity.findViewById(R.id.buttonRotate).performClick();

        activity.findViewById(R.id.buttonCrop).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Turned 90 degrees, the 300x200 source stands 200x300; the expected 160x240 keeps that
        // 2:3 shape, and its centre pixel (80, 120) must still be green.
        assertEquals(160, AppState.croppedBitmap.getWidth());
        assertEquals(240, AppState.croppedBitmap.getHeight());
        assertEquals(Color.GREEN, AppState.croppedBitmap.getPixel(80, 120));
    }
}
