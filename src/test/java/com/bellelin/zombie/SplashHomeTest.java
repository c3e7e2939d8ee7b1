/*
 * Robolectric tests run SplashHomeActivity, and the FullScreenAdActivity it opens, against a
 * server started once for the class. They check the app grid, the offline panel, the exit dialog's
 * buttons, the Start flow and an opened notification. Static state in ExitDialogHelper and
 * AppState is reset before each test. Each test ends by draining the AsyncTask serial executor, so
 * background work from one test finishes before the next begins. Network results are awaited with
 * waitFor, which also moves the main looper so that posted callbacks run.
 */
package com.bellelin.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.PrefsHelper;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import stubs.VendorServer;

/** J1 launch grid, offline panel, exit dialog; J2 start; J15 opened notification; J17 next link. */
@RunWith(RobolectricTestRunner.class)
public class SplashHomeTest {
    /**
     * Shared by every test: started before the first test and stopped after the last one.
     */
    private static VendorServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = VendorServer.start("vendor/splash");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetShared() {
        // These static fields outlive a single test, so without this reset one launch would begin
        // with lists and flags left over from the previous test.
        ExitDialogHelper.isAppDataChecked = false;
        ExitDialogHelper.adModelList.clear();
        ExitDialogHelper.adList.clear();
        ExitDialogHelper.moreAppsList.clear();
        AppState.isMoreAppsEnabled = false;
        AppState.nativeAdLink = null;
    }

    /**
     * Polls up to 400 times, and each round sleeps 25 ms of real time so that background threads
     * can progress. It then moves the main looper 50 ms of test time so that their posted results
     * and delayed messages run. After about 10 s of sleeping (400 × 25 ms), the final assert
     * fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network gives the app no connection; the online case installs a connected
        // Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Launches the splash screen online and waits until the grid and the cached full images are there. */
    private SplashHomeActivity launchLoaded() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so loading begins before
        // the wait.
        SplashHomeActivity activity = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        waitFor(() -> activity.adsRecyclerView.getChildCount() == 3);
        // Lets the AsyncTasks queued by the load, such as image caching, finish before any test
        // asserts on them.
        drainAsyncTasks();
        return activity;
    }

    /** AsyncTasks run one after another: waits until all tasks queued so far, and their results, are done. */
    @After
    public void drainAsyncTasks() throws InterruptedException {
        // A task queued on the serial executor runs only after every task queued before it, so the
        // latch reaching zero means those tasks are done.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitFor(() -> done.getCount() == 0);
        // Runs the results those tasks posted to the main thread, such as onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pressing back first shows a dialog, and getLatestDialog returns the last one shown, so the
     * button is looked up in the dialog from this press.
     */
    private void clickDialogButton(SplashHomeActivity activity, int id) {
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void launchShowsServedAppsInGridAndCachesFullImages() throws Exception {
        SplashHomeActivity activity = launchLoaded();
        // This app's own entry is left out; the others keep the served order.
        String[] names = {"Zombie Run", "Ghost Cam", "Pumpkin Face"};
        for (int i = 0; i < 3; i++) {
            View row = activity.adsRecyclerView.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
        }
        // Polled, because this row can still show its progress bar after the row exists.
        waitFor(() -> activity.adsRecyclerView.getChildAt(2).findViewById(R.id.progressBar).getVisibility() == View.INVISIBLE);
        assertEquals(View.GONE, activity.noConnectionLayout.getVisibility());
        assertEquals(3, ExitDialogHelper.adList.size());
        assertEquals("Photo", ExitDialogHelper.categoryModels.get(0).getName());
        assertEquals(3, ExitDialogHelper.moreAppsList.size());
        // The stored value must hold both the last app's package and an imageBase64 field.
        String cached = PrefsHelper.getString(app, "full_ad_image");
        assertTrue(cached.contains("com.example.pumpkin") && cached.contains("imageBase64"));

        activity.ntvAdsImage.performClick();
        // getNextStartedActivity removes the intent it returns, so each check here sees only the
        // starts not yet read.
        assertEquals("market://details?id=com.example.native", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineShowsPanelAndRetryFetchesOnceOnline() throws Exception {
        setOnline(false);
        SplashHomeActivity activity = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.noConnectionLayout.getVisibility());
        assertEquals(View.GONE, activity.adDataLayout.getVisibility());
        // Retrying while still offline must leave the panel shown.
        activity.retryText.performClick();
        assertEquals(View.VISIBLE, activity.noConnectionLayout.getVisibility());

        // Nothing loaded: the native-ad image opens nothing, Start opens only the menu, and the exit dialog's yes
        // stays disabled.
        activity.ntvAdsImage.performClick();
        activity.findViewById(R.id.start).performClick();
        assertEquals(Splash_MenuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Null means Start opened nothing besides the menu, and the earlier native-image click
        // started nothing either.
        assertNull(shadowOf(app).getNextStartedActivity());
        activity.onBackPressed();
        // The latest dialog is the exit dialog that this back press showed.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).isEnabled());

        setOnline(true);
        // Once the network is back, the same retry click loads the grid.
        activity.retryText.performClick();
        waitFor(() -> activity.adsRecyclerView.getChildCount() == 3);
        assertEquals(View.GONE, activity.noConnectionLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.adDataLayout.getVisibility());
    }

    @Test
    public void exitDialogRateOpensStorePageAndNoFinishes() throws Exception {
        SplashHomeActivity activity = launchLoaded();
        // Rate opens the app's own store page without closing the activity; No then finishes it.
        clickDialogButton(activity, R.id.tv_rate);
        assertEquals("market://details?id=com.bellelin.zombie", shadowOf(app).getNextStartedActivity().getDataString());
        clickDialogButton(activity, R.id.tv_no);
        assertTrue(activity.isFinishing());
        // Leaving through No must empty these shared lists as well.
        assertTrue(ExitDialogHelper.adModelList.isEmpty() && ExitDialogHelper.categoryModels.isEmpty());
    }

    @Test
    public void exitDialogYesOpensNextMoreAppAndWraps() throws Exception {
        SplashHomeActivity activity = launchLoaded();
        // Four clicks over three apps, so the fourth wraps around to the first.
        String[] links = {"com.example.zombierun", "com.example.ghostcam", "com.example.pumpkin", "com.example.zombierun"};
        for (String link : links) {
            clickDialogButton(activity, R.id.tv_yes);
            assertEquals("market://details?id=" + link, shadowOf(app).getNextStartedActivity().getDataString());
        }
        // After the wrap the saved count is 1, as 4 mod 3 is 1.
        assertEquals(1, PrefsHelper.getInt(app, PrefsHelper.countKey));
    }

    @Test
    public void startOpensMenuThenFullScreenPromo() throws Exception {
        SplashHomeActivity activity = launchLoaded();
        activity.findViewById(R.id.start).performClick();
        // The most recent start comes first: the promo opens on top of the menu.
        Intent promo = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenAdActivity.class.getName(), promo.getComponent().getClassName());
        assertEquals(Splash_MenuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Showing the first promo moves the saved ad index on to 1.
        assertEquals(1, PrefsHelper.getInt(app, "ad_index"));

        // The download button shakes, zooms in and out without end: frames run only as the test clock moves.
        ShadowChoreographer.setPaused(true);
        // Built from the started intent, so the promo activity gets the extras the splash put on
        // it.
        FullScreenAdActivity ad = Robolectric.buildActivity(FullScreenAdActivity.class, promo).setup().get();
        assertNotNull(((BitmapDrawable) ((ImageView) ad.findViewById(R.id.cock)).getDrawable()).getBitmap());
        // Fifty steps of 16 ms move the clock 800 ms, one frame per step while the choreographer
        // is paused. After that, the button's current animation must be the zoom-in.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(ad.zoomInAnimation, ad.downloadButton.getAnimation());
        ad.findViewById(R.id.btn_download).performClick();
        // Activity checks are still off here, so the market intent counts as started even though
        // nothing resolves it.
        assertEquals("market://details?id=com.example.zombierun", shadowOf(ad).getNextStartedActivity().getDataString());
        // With no store app but a browser, the download opens the web store page.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        ad.findViewById(R.id.btn_download).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.sampleapps.routeapp", shadowOf(ad).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.btn_cancel).performClick();
        // Cancel closes the promo.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void openedNotificationOpensItsLaunchUrl() {
        // Started from outside an activity, so the intent must carry FLAG_ACTIVITY_NEW_TASK, which
        // the asserts below check.
        OneSignal.notificationOpened("https://promo.example/zombie", "ic_stat");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("https://promo.example/zombie", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A notification without a launch URL must start nothing.
        OneSignal.notificationOpened(null, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
