/*
 * Tests the more-pics list and the sticker pack screen against VendorServer, a stub over the test
 * resources, and against the preference cache both screens fall back on. Online, the rows come
 * from the served apps and the response is cached. Offline or without an answer, the rows are
 * rebuilt from that cache, and with no cache an alert's OK closes the screen. A tapped app opens
 * its pack through AppState.stickerPackUrl, and a tapped sticker goes back to the editor through
 * AppState, which adds it on resume.
 */
package com.bellelin.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.PrefsHelper;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubs.VendorServer;

/** J12 more pics and J13 more stickers, on the vendor JSON of src/test/resources/morepics. */
@RunWith(RobolectricTestRunner.class)
public class MorePicsTest {
    /**
     * Classpath path of the more-apps response, used both to check the cache and to seed it.
     */
    private static final String MORE_APPS = "morepics/art_work/api/moreApp/10";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only some tests start it, so it can still be null at tear-down.
     */
    private VendorServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds; each sleeps 25 ms and advances the main looper's clock by 50 ms, so
        // delayed posts run as well as immediate ones, for about ten seconds of real time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static String resource(String path) {
        InputStream in = MorePicsTest.class.getClassLoader().getResourceAsStream(path);
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    private void offline() {
        // With no active network info, the screens see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private LinearLayout rowsOf(MorePicsActivity activity) throws InterruptedException {
        LinearLayout rows = activity.findViewById(R.id.ll_app_view);
        // Three rows: the first is hidden in these tests, then the two served apps.
        waitFor(() -> rows.getChildCount() == 3);
        return rows;
    }

    private static String nameOf(View row) {
        return ((TextView) row.findViewById(R.id.app_name)).getText().toString();
    }

    /** Opens the more pics screen the way the editor's more-pics button does and taps the first other app. */
    private Intent openStickerPack() throws Exception {
        MorePicsActivity activity = Robolectric.buildActivity(MorePicsActivity.class, new Intent(context, MorePicsActivity.class)).setup().get();
        LinearLayout rows = rowsOf(activity);
        assertEquals(View.GONE, rows.getChildAt(0).getVisibility());
        assertEquals("Ghost Stickers", nameOf(rows.getChildAt(1)));
        assertEquals("Mask Stickers", nameOf(rows.getChildAt(2)));
        // Row 1, Ghost Stickers, is tapped; the screen must finish and pass on the intent it
        // started.
        rows.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertAlertOkCloses(Activity activity) {
        // Idles first so a dialog posted during setup is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so the dismissal and the finish run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing() && activity.isFinishing());
    }

    @Test
    public void morePicsListsServedAppsCachesThemAndOpensAPack() throws Exception {
        server = VendorServer.start("morepics");
        Intent next = openStickerPack();
        assertEquals(MoreStcikerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://admin.appvendor.example/pack/ghosts", AppState.stickerPackUrl);
        // The cache holds the response as org.json serializes it, so the file is parsed and
        // serialized the same way rather than compared as raw text.
        assertEquals(new JSONObject(resource(MORE_APPS)).toString(), PrefsHelper.getString(context, "offline_morepics_api"));
    }

    @Test
    public void morePicsOfflineRebuildsRowsFromCache() throws Exception {
        PrefsHelper.putString(context, "offline_morepics_api", resource(MORE_APPS));
        offline();
        // The cache is seeded and the network is gone, so the rows must still appear, built from
        // the cached JSON.
        LinearLayout rows = rowsOf(Robolectric.setupActivity(MorePicsActivity.class));
        assertEquals(View.GONE, rows.getChildAt(0).getVisibility());
        assertEquals("Mask Stickers", nameOf(rows.getChildAt(2)));
    }

    @Test
    public void morePicsWithoutResponseFallsBackToCache() throws Exception {
        // No server is started while the network still reads as connected, so the request gets no
        // answer and the cached list is used.
        PrefsHelper.putString(context, "offline_morepics_api", resource(MORE_APPS));
        assertEquals("Ghost Stickers", nameOf(rowsOf(Robolectric.setupActivity(MorePicsActivity.class)).getChildAt(1)));
    }

    @Test
    public void morePicsOfflineWithEmptyCacheAlertsAndOkCloses() {
        // Offline with nothing cached, the screen's only way out is the alert.
        offline();
        assertAlertOkCloses(Robolectric.setupActivity(MorePicsActivity.class));
    }

    @Test
    public void stickerTapGoesBackToTheEditorWhichAddsIt() throws Exception {
        server = VendorServer.start("morepics");
        // Picasso's singleton would keep the dispatcher thread of an earlier test, which Robolectric has ended.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // The editor is set up first and its sticker count recorded, so the added sticker can be
        // counted afterwards.
        ActivityController<DrawActivity> editor = Robolectric.buildActivity(DrawActivity.class).setup();
        int stickers = DrawActivity.drawables.size();
        editor.get().findViewById(R.id.iv_more_pics).performClick();
        Intent morePics = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(MorePicsActivity.class.getName(), morePics.getComponent().getClassName());
        // Paused and stopped, as the editor would be while the more-pics screen is in front of it.
        editor.pause().stop();

        MoreStcikerActivity activity = Robolectric.buildActivity(MoreStcikerActivity.class, openStickerPack()).setup().get();
        assertEquals("Ghosts", ((TextView) activity.findViewById(R.id.tv_app_title)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.rv_sticker);
        // The ghosts pack holds two stickers.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        // The pack response is cached under its title, Ghosts, and matches the resource file once
        // surrounding whitespace is trimmed.
        assertEquals(resource("morepics/pack/ghosts").trim(), PrefsHelper.getString(context, "Ghosts"));
        ImageView sticker = grid.getChildAt(1).findViewById(R.id.iv_sticker_row);
        // Waits for the image to load, because the tap must hand over this same drawable instance.
        waitFor(() -> sticker.getDrawable() != null);
        sticker.performClick();
        assertTrue(activity.isFinishing() && AppState.isStickerPicked && AppState.pickedSticker == sticker.getDrawable());

        // Restarting and resuming the editor is when the picked sticker is added, giving one more
        // than before.
        editor.restart().resume();
        assertEquals(stickers + 1, DrawActivity.drawables.size());
    }

    @Test
    public void stickersOfflineComeFromCacheOrAlert() throws Exception {
        offline();
        // Sets by hand the cache key the sticker screen reads, because no pack was opened in this
        // test.
        PrefsHelper.stickerCacheKey = "Masks";
        MoreStcikerActivity activity = Robolectric.setupActivity(MoreStcikerActivity.class);
        assertAlertOkCloses(activity);

        // Seeding Masks with the ghosts pack then gives a second screen its two stickers with no
        // network.
        PrefsHelper.putString(context, "Masks", resource("morepics/pack/ghosts"));
        RecyclerView grid = Robolectric.setupActivity(MoreStcikerActivity.class).findViewById(R.id.rv_sticker);
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
