/*
 * Covers the saved-photos screen and the full-screen viewer over three JPEGs written to the app's
 * Images folder, plus the database copy made at launch. Each test first runs the launcher offline,
 * reaches the photo list through the menu's free tile, and opens the viewer by tapping a grid row.
 * The viewer's page counter, favourite toggle, delete, zoom, pan and share buttons are then
 * checked against the files on disk and the favourites table read through DatabaseHelper. Native
 * graphics mode lets the written JPEGs decode into real bitmaps.
 */
package com.bellelin.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bellelin.zombie.database.DatabaseHelper;
import com.bellelin.zombie.util2.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** J10 my photos, J11 viewer, and J1's database copy they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPhotosTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in launchAndSave and filled with the three test photos; deletions are checked
     * against its contents.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Zombie Photo/Images");
    /**
     * Indexed in write order, so photos[2] is the newest and photos[0] the oldest.
     */
    private final File[] photos = new File[3];

    /**
     * As on a device: one external storage for both folder look-ups, a signed app. The launcher
     * copies the bundled database (offline, so nothing is fetched); three photos are saved.
     */
    @Before
    public void launchAndSave() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("00")};
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashHomeActivity.class).setup();
        folder.mkdirs();
        for (int i = 0; i < 3; i++) {
            // The names differ only in the digit i + 1, so photos[2] comes last both by name and
            // by write order, and a newest-first list starts with it.
            photos[i] = new File(folder, "2024010" + (i + 1) + "_120000.jpeg");
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                // A real 60 by 40 JPEG, so each file decodes.
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MyPhotosActivity openMyPhotos() {
        // Granted first so the menu tile opens the list directly instead of asking for
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Splash_MenuActivity menu = Robolectric.buildActivity(Splash_MenuActivity.class).setup().get();
        menu.findViewById(R.id.splash_free).performClick();
        // Robolectric does not launch started activities, so the list is built from the intent the
        // menu started; the idle lets its rows bind.
        MyPhotosActivity myPhotos = Robolectric.buildActivity(MyPhotosActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        return myPhotos;
    }

    private FullScreenImageActivity tap(MyPhotosActivity myPhotos, int grid, int index) {
        ((RecyclerView) myPhotos.findViewById(grid)).getChildAt(index).performClick();
        Intent intent = shadowOf(myPhotos).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        idle();
        return viewer;
    }

    private static String page(FullScreenImageActivity viewer) {
        // Joins the current and total page texts with nothing between them, so the checks compare
        // strings such as "02 / 03".
        return ((TextView) viewer.findViewById(R.id.tv_current_page)).getText() + "" + ((TextView) viewer.findViewById(R.id.tv_total_page)).getText();
    }

    private static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void databaseCopyLeavesTheFavouritesTableTheHelperOpensAndIsNotRepeated() {
        // The launch in launchAndSave has already left the database file in place.
        assertTrue(app.getDatabasePath("ZombiePhotodb.sql").exists());
        DatabaseHelper helper = new DatabaseHelper(app);
        assertEquals(0, helper.getFavoriteCount());
        // Stores a favourite by path; getFavorite returns the path when it is stored and null when
        // it is not.
        helper.addFavorite(null, "/a.jpeg");
        assertEquals("/a.jpeg", helper.getFavorite("/a.jpeg"));
        assertNull(helper.getFavorite("/b.jpeg"));
        // A second launch must keep the one favourite, showing that the copy did not run again
        // over the existing database.
        Robolectric.buildActivity(SplashHomeActivity.class).setup();
        assertEquals(1, new DatabaseHelper(app).getFavoriteCount());
    }

    @Test
    public void allTabListsNewestFirstAndTapOpensViewerAtThatPhoto() {
        MyPhotosActivity myPhotos = openMyPhotos();
        assertEquals(3, ((RecyclerView) myPhotos.findViewById(R.id.rcv_images)).getChildCount());
        // AppState.savedFiles is newest first: photos[2] at index 0 and photos[0] at index 2.
        assertEquals(photos[2], AppState.savedFiles.get(0));
        assertEquals(photos[0], AppState.savedFiles.get(2));

        FullScreenImageActivity viewer = tap(myPhotos, R.id.rcv_images, 1);
        // Row 1 of three opens the viewer on page 02 of 03, which is pager item 1.
        assertEquals("02 / 03", page(viewer));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void favouriteShowsInFavouritesTabAndUnfavouriteThereClosesViewer() {
        MyPhotosActivity myPhotos = openMyPhotos();
        // Row 0 is the newest photo, photos[2].
        FullScreenImageActivity viewer = tap(myPhotos, R.id.rcv_images, 0);
        // The unfavourite icon works as the add button: tapping it stores the path and brings up
        // the favourite icon.
        viewer.findViewById(R.id.iv_unfav).performClick();
        DatabaseHelper table = new DatabaseHelper(app);
        assertEquals(photos[2].getPath(), table.getFavorite(photos[2].getPath()));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_fav).getVisibility());

        // Switches to the favourites tab, which lists only that one photo.
        myPhotos.findViewById(R.id.tvFav).performClick();
        idle();
        FullScreenImageActivity favourite = tap(myPhotos, R.id.rcv_favorites, 0);
        assertEquals("01 / 01", page(favourite));
        // Tapping the favourite icon asks first; on yes the entry is removed and this viewer
        // closes, but the file stays.
        favourite.findViewById(R.id.iv_fav).performClick();
        answerYes();
        assertEquals(0, table.getFavoriteCount());
        assertTrue(favourite.isFinishing());
        assertTrue(photos[2].exists());
    }

    private static void touch(View view, long time, int action, float x) {
        // A single-pointer event at y = 100 with no meta state, whose down time equals its event
        // time.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100, 0));
    }

    @Test
    public void doubleTapZoomsAndDragPans() throws Exception {
        ViewPager pager = tap(openMyPhotos(), R.id.rcv_images, 0).findViewById(R.id.viewpager);
        TouchImageView image = null;
        // The pager keeps neighbouring pages as children too; the child whose left edge is 0 is
        // the page on screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) image = pager.getChildAt(i).findViewById(R.id.iv_my_photos);
        }
        // Waits up to about two seconds for the bitmap to load.
        for (int i = 0; i < 200 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            idle();
        }
        long t = SystemClock.uptimeMillis();
        // Two 50 ms taps, with the second down 150 ms after the first, are sent as a double tap.
        touch(image, t, MotionEvent.ACTION_DOWN, 100);
        touch(image, t + 50, MotionEvent.ACTION_UP, 100);
        touch(image, t + 150, MotionEvent.ACTION_DOWN, 100);
        touch(image, t + 200, MotionEvent.ACTION_UP, 100);
        // The zoom is animated over posted frames, so the clock moves in 20 ms steps until the
        // zoom reaches 3, the level the double tap is expected to give.
        for (int i = 0; i < 60 && image.getCurrentZoom() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(3f, image.getCurrentZoom(), 0.01f);

        float[] before = new float[9];
        float[] after = new float[9];
        image.matrix.getValues(before);
        // Starts a second past the current clock so the drag is not read as another tap of the
        // double tap.
        t = SystemClock.uptimeMillis() + 1000;
        touch(image, t, MotionEvent.ACTION_DOWN, 150);
        // A 30 px move to the left: the image's x translation must drop by 30 and the pager must
        // stay on page 0, so the zoomed image takes the drag instead of the pager.
        touch(image, t + 20, MotionEvent.ACTION_MOVE, 120);
        touch(image, t + 40, MotionEvent.ACTION_UP, 120);
        image.matrix.getValues(after);
        assertEquals(before[Matrix.MTRANS_X] - 30, after[Matrix.MTRANS_X], 0.5f);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void deleteRemovesFileFavouriteAndPageOnlyOnYes() {
        // Row 1 is photos[1]; it is favourited first so the test can see that deleting it clears
        // the table too.
        FullScreenImageActivity viewer = tap(openMyPhotos(), R.id.rcv_images, 1);
        viewer.findViewById(R.id.iv_unfav).performClick();
        DatabaseHelper table = new DatabaseHelper(app);
        viewer.findViewById(R.id.iv_delete_pager_items).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(photos[1].exists());
        assertEquals(photos[1].getPath(), table.getFavorite(photos[1].getPath()));

        viewer.findViewById(R.id.iv_delete_pager_items).performClick();
        // Yes deletes only that file and its favourite; the pager drops to two pages and shows
        // page 01 of 02.
        answerYes();
        assertFalse(photos[1].exists());
        assertEquals(0, table.getFavoriteCount());
        assertTrue(photos[0].exists() && photos[2].exists());
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("01 / 02", page(viewer));
    }

    @Test
    public void deleteAllEmptiesFolderAndShowsEmptyState() {
        MyPhotosActivity myPhotos = openMyPhotos();
        // After yes, delete-all empties the folder, replaces the grid with the empty state and
        // disables its own button.
        myPhotos.findViewById(R.id.iv_all_delete).performClick();
        answerYes();
        assertEquals(0, folder.listFiles().length);
        assertEquals(View.VISIBLE, myPhotos.findViewById(R.id.ll_no_photos).getVisibility());
        assertEquals(View.GONE, myPhotos.findViewById(R.id.rl_my_photos).getVisibility());
        assertFalse(myPhotos.findViewById(R.id.iv_all_delete).isEnabled());
    }

    @Test
    public void sharesCarryContentUriOfShownPhotoAndMissingAppGivesToast() {
        // Registers a WhatsApp package so its share can start; Instagram stays uninstalled for the
        // toast check.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        // Row 2 is the oldest photo, photos[0], which assertShown expects.
        FullScreenImageActivity viewer = tap(openMyPhotos(), R.id.rcv_images, 2);

        viewer.findViewById(R.id.iv_whatsup_share).performClick();
        Intent sent = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertShown(sent.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.iv_share_image).performClick();
        // The general share is wrapped in a chooser, and the stream is on the inner intent.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertShown(inner.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.iv_instagram_share).performClick();
        assertEquals("Instagram have not been installed", ShadowToast.getTextOfLatestToast());
    }

    private void assertShown(Uri uri) {
        // A share must carry a content Uri under the app's provider authority, not a file path,
        // and that Uri must end with the shown photo's name.
        assertEquals("content", uri.getScheme());
        assertEquals("com.sampledev.zombie.provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith(photos[0].getName()));
    }

    @Test
    public void viewerOpenedFromEditorSaveStartsAtNewestAndBackClearsEditing() {
        // Gives the editor a 200 by 200 image to start from, as a crop would.
        AppState.croppedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
        // Saving writes a fourth photo and opens the viewer on it; as the newest it is page 01 of
        // 04.
        draw.findViewById(R.id.iv_save).performClick();
        Intent intent = shadowOf(draw).getNextStartedActivity();
        FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        idle();
        assertEquals("01 / 04", page(viewer));
        // Back finishes the viewer and empties both drawable lists that hold the editing state.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        assertTrue(AppState.drawables.isEmpty());
        assertTrue(DrawActivity.drawables.isEmpty());
    }
}
