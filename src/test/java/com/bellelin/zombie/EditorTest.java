/*
 * Tests the sticker editor against a 400x400 solid photo placed in AppState.croppedBitmap before
 * each test. The static sticker lists of DrawActivity, AppState and StickerView are cleared first,
 * so nothing carries over between tests. Stickers are added from the hair row, tinted from the
 * colour row, faded with the opacity slider and saved. The saved JPEG in the external folder is
 * decoded, and its pixels are compared with the expected colours within a tolerance. Other tests
 * check that the colour panel needs a touched sticker, the back dialog, and that an empty editor
 * refuses to save.
 */
package com.bellelin.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bellelin.zombie.StickerView.StickerView;
import com.bellelin.zombie.util2.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** J9: the editor's stickers, tint, save, and its refusals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The photo's fill colour; pixels away from every sticker must match it.
     */
    private static final int PHOTO = Color.rgb(30, 60, 200);
    /**
     * The folder the editor writes its JPEGs into; tests count and decode its files.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "Zombie Photo/Images");

    @Before
    public void cropped() {
        // These static lists outlive activities, so stale stickers, opacities or colours from an
        // earlier test would shift indexes and change saved pixels.
        DrawActivity.drawables.clear();
        DrawActivity.opacityValues.clear();
        DrawActivity.colorSelections.clear();
        AppState.drawables.clear();
        StickerView.stickers.clear();
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        AppState.croppedBitmap = photo;
    }

    /**
     * Passes when each RGB channel differs by less than 24, allowing for JPEG loss and blend
     * rounding; on failure the message is the actual colour in hex.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    /**
     * Sends a down and an up at the same point and time: a tap with no movement.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void stickerAddedTintedAndSavedGivesJpegOfPhotoAndSticker() {
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
        draw.findViewById(R.id.iv_hairstyle).performClick();
        ((LinearLayout) draw.findViewById(R.id.ll_row_hair)).getChildAt(1).performClick();
        // With a sticker just added, the colour button opens the colour row, and its first swatch
        // tints the sticker with colorNames[0].
        draw.findViewById(R.id.iv_color).performClick();
        ((LinearLayout) draw.findViewById(R.id.ll_row_color)).getChildAt(0).performClick();
        draw.findViewById(R.id.iv_save).performClick();

        // Exactly one file must exist, named as eight digits, an underscore, six digits and .jpeg.
        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(files[0].getPath());
        // The image centre, where the sticker sits, must show the first colour. A pixel 4 px from
        // the left edge at mid-height must still be the photo colour.
        assertColor(Color.parseColor(draw.colorNames[0]), jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));
        assertColor(PHOTO, jpeg.getPixel(4, jpeg.getHeight() / 2));

        Intent viewer = shadowOf(draw).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.hasExtra("avairy"));
    }

    @Test
    public void colourOpensOnlyForATouchedStickerAndNoColourResetsIt() {
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
        View stickers = draw.findViewById(R.id.sticker_view);
        // A tap at (2, 2), in the corner, hits no sticker, so the colour button only shows a toast
        // and the colour panel stays hidden.
        touch(stickers, 2, 2);
        draw.findViewById(R.id.iv_color).performClick();
        assertEquals("Touch sticker to change color", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, draw.findViewById(R.id.rl_background).getVisibility());

        // A tap at the view's centre lands on the sticker placed there.
        touch(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f);
        draw.findViewById(R.id.iv_color).performClick();
        assertEquals(View.VISIBLE, draw.findViewById(R.id.hv_scroll_color).getVisibility());
        ((LinearLayout) draw.findViewById(R.id.ll_row_color)).getChildAt(2).performClick();
        // colorSelections holds a colour index per sticker. It is 2 after the third swatch, then
        // -1 once no-colour is pressed, which also removes the drawable's colour filter.
        assertEquals(2, (int) DrawActivity.colorSelections.get(0));
        draw.findViewById(R.id.iv_no_color).performClick();
        assertEquals(-1, (int) DrawActivity.colorSelections.get(0));
        assertEquals(null, AppState.drawables.get(0).getColorFilter());
    }

    /** The colour a sticker pixel gives over the photo at the given opacity (0-100). */
    private static int over(int sticker, int opacity) {
        // Source-over blend: the sticker's alpha scaled by opacity/100 weights the sticker, and
        // the rest weights PHOTO. For example, an opaque pixel at opacity 30 gives 0.3 * sticker +
        // 0.7 * PHOTO per channel.
        float a = Color.alpha(sticker) / 255f * opacity / 100f;
        return Color.rgb((int) (Color.red(sticker) * a + Color.red(PHOTO) * (1 - a)),
                (int) (Color.green(sticker) * a + Color.green(PHOTO) * (1 - a)), (int) (Color.blue(sticker) * a + Color.blue(PHOTO) * (1 - a)));
    }

    private static int opacityByDrag(DrawActivity draw, float fraction) {
        // Opens the slider for the currently selected sticker. It must start at 100; a tap at the
        // given fraction of its width then sets the progress, which is returned.
        draw.findViewById(R.id.iv_opesity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = draw.findViewById(R.id.sb_opesity);
        assertEquals(100, bar.getProgress());
        touch(bar, bar.getWidth() * fraction, bar.getHeight() / 2f);
        return bar.getProgress();
    }

    @Test
    public void opacitySliderFadesTheTouchedStickerOnlyAndTheJpegShowsIt() throws Exception {
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
        draw.findViewById(R.id.iv_hairstyle).performClick();
        ((LinearLayout) draw.findViewById(R.id.ll_row_hair)).getChildAt(1).performClick();
        View stickers = draw.findViewById(R.id.sticker_view);
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The second sticker is dragged 100 px down, off the default one.
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Dragging 100 px down from the centre separates the two stickers, so each can later be
        // touched alone.
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + 100, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y + 100, 0));

        // A tap at 30% of the bar gives under 50 for the dragged sticker. Touching the other
        // sticker at the centre and tapping 70% then gives between 50 and 90.
        int second = opacityByDrag(draw, 0.3f);
        assertTrue(second < 50);
        touch(stickers, x, y);
        int first = opacityByDrag(draw, 0.7f);
        assertTrue(first > 50 && first < 90);
        // opacityValues is ordered by sticker, first then second, not by when each value was set.
        assertEquals(Arrays.asList(first, second), DrawActivity.opacityValues);
        draw.findViewById(R.id.iv_save).performClick();

        // The test takes the first two files in assets/img as the two stickers' art. Pixel (48,
        // 48) of each, blended at its opacity, must match the JPEG where that sticker sits.
        String[] art = draw.getAssets().list("img");
        Bitmap jpeg = BitmapFactory.decodeFile(saved.listFiles()[0].getPath());
        Bitmap firstArt = BitmapFactory.decodeStream(draw.getAssets().open("img/" + art[0]));
        Bitmap secondArt = BitmapFactory.decodeStream(draw.getAssets().open("img/" + art[1]));
        assertColor(over(firstArt.getPixel(48, 48), first), jpeg.getPixel((int) x, (int) y));
        assertColor(over(secondArt.getPixel(48, 48), second), jpeg.getPixel((int) x, (int) y + 100));
    }

    @Test
    public void backAsksAndYesLeavesEditor() {
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
        // No keeps the editor open; Yes finishes it.
        draw.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertTrue(!draw.isFinishing());
        draw.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(draw.isFinishing());
    }

    @Test
    public void emptyEditorRefusesToSave() {
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
        // Clearing both lists after setup removes the default sticker as well, leaving nothing to
        // save.
        DrawActivity.drawables.clear();
        StickerView.stickers.clear();
        draw.findViewById(R.id.iv_save).performClick();
        assertEquals("Can not save blank image.", ShadowToast.getTextOfLatestToast());
        // Passes whether the folder was never created or is empty.
        assertTrue(!saved.exists() || saved.listFiles().length == 0);
    }
}
