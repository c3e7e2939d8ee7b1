package com.bellelin.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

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

/** J9: the editor's stickers, tint, save, and its refusals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private static final int PHOTO = Color.rgb(30, 60, 200);
    private final File saved = new File(Environment.getExternalStorageDirectory(), "Zombie Photo/Images");

    @Before
    public void cropped() {
        DrawActivity.drawables.clear();
        DrawActivity.opacityValues.clear();
        DrawActivity.colorSelections.clear();
        AppState.drawables.clear();
        StickerView.stickers.clear();
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        AppState.placeholderBitmap = photo;
    }

    private static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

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
        draw.findViewById(R.id.iv_color).performClick();
        ((LinearLayout) draw.findViewById(R.id.ll_row_color)).getChildAt(0).performClick();
        draw.findViewById(R.id.iv_save).performClick();

        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(files[0].getPath());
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
        touch(stickers, 2, 2);
        draw.findViewById(R.id.iv_color).performClick();
        assertEquals("Touch sticker to change color", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, draw.findViewById(R.id.rl_background).getVisibility());

        touch(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f);
        draw.findViewById(R.id.iv_color).performClick();
        assertEquals(View.VISIBLE, draw.findViewById(R.id.hv_scroll_color).getVisibility());
        ((LinearLayout) draw.findViewById(R.id.ll_row_color)).getChildAt(2).performClick();
        assertEquals(2, (int) DrawActivity.colorSelections.get(0));
        draw.findViewById(R.id.iv_no_color).performClick();
        assertEquals(-1, (int) DrawActivity.colorSelections.get(0));
        assertEquals(null, AppState.drawables.get(0).getColorFilter());
    }

    @Test
    public void backAsksAndYesLeavesEditor() {
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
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
        DrawActivity.drawables.clear();
        StickerView.stickers.clear();
        draw.findViewById(R.id.iv_save).performClick();
        assertEquals("Can not save blank image.", ShadowToast.getTextOfLatestToast());
        assertTrue(!saved.exists() || saved.listFiles().length == 0);
    }
}
