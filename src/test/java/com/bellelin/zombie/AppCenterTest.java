/*
 * Drives the app-center screen against a local stub server. The first test writes a JSON response
 * file into a temporary folder, starts VendorServer on it, opens HomePageActivity and waits for
 * the tabs to appear. It then checks each tab's list and link, the more-apps button, the
 * pager-to-tab link and the back-key ad dialog. ExitDialogHelper's static lists are shared across
 * tests and are emptied before each one, so every test starts with nothing loaded. The second test
 * turns the network off and expects the screen to hand over to the splash screen and finish.
 */
package com.bellelin.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellelin.zombie.custom.AdDialog;
import com.bellelin.zombie.dialog.ExitDialogHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.VendorServer;

/** J14 app center: tabs and pages from the served JSON, reload on resume, offline, back-key dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppCenterTest {
    /**
     * Gives each test a fresh directory, which serves as the stub server's file root and is
     * deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyLists() {
        // These static lists outlive a single test; clearing them keeps one test's loaded
        // categories and ads from leaking into the next.
        ExitDialogHelper.categoryModels.clear();
        ExitDialogHelper.featuredCategories.clear();
        ExitDialogHelper.adModelList.clear();
        ExitDialogHelper.moreAppsList.clear();
    }

    private static String apps(String... names) {
        StringBuilder json = new StringBuilder("[");
        for (String name : names) {
            // The builder is longer than 1 only after the first object, so a comma goes between
            // entries but never right after the opening bracket.
            json.append(json.length() > 1 ? "," : "").append("{\"id\":\"1\",\"app_id\":\"1\",\"position\":\"1\",\"name\":\"").append(name)
                    .append("\",\"icon\":\"https://api.appcenter.example/none.png\",\"star\":\"4\",\"installed_range\":\"1K\",")
                    .append("\"app_link\":\"market://details?id=").append(name).append("\",\"banner\":\"\"}");
        }
        return json + "]";
    }

    /**
     * Builds one promoted-app object whose name, package and market link all use the given
     * package.
     */
    private static String ad(String pkg) {
        return "{\"name\":\"" + pkg + "\",\"package_name\":\"" + pkg + "\",\"app_link\":\"market://details?id=" + pkg
                + "\",\"thumb_image\":\"https://api.appcenter.example/none.png\",\"full_thumb_image\":\"\"}";
    }

    /**
     * Polls up to 400 times; each round sleeps 25 ms of real time for the server thread, then
     * advances the main looper by 50 ms. The test fails if the condition still does not hold after
     * the last round.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Forces a 480x2000 layout before looking up the holder, because
     * findViewHolderForAdapterPosition finds only holders that have been laid out; 2000 px gives
     * room for every row the test asks for.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo makes NetworkUtil.isNetworkAvailable return true; null
        // makes it return false.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void moreTileOpensTabsOfServedCategoriesAndBackKeyDialogExitsToMenu() throws Exception {
        // VendorServer serves from the temporary root, and the response is written at this
        // relative path, which ends in the app's own package name.
        File served = new File(folder.getRoot(), "art_work/api/AdvertiseNewApplicationsAppCenter/17/" + app.getPackageName());
        served.getParentFile().mkdirs();
        // Serves four promoted apps, one of them this app itself. It also serves two app_center
        // categories, one home category and two more_apps entries.
        Files.write(served.toPath(), ("{\"status\":\"1\",\"data\":[" + ad("com.a") + "," + ad(app.getPackageName()) + "," + ad("com.b") + "," + ad("com.c")
                + "],\"app_center\":[{\"id\":\"1\",\"name\":\"Games\",\"is_active\":\"1\",\"sub_category\":" + apps("g1", "g2", "g3")
                + "},{\"id\":\"2\",\"name\":\"Photo\",\"is_active\":\"1\",\"sub_category\":" + apps("p1")
                + "}],\"home\":[{\"id\":\"3\",\"name\":\"Home\",\"is_active\":\"1\",\"sub_category\":" + apps("h1", "h2")
                + "}],\"more_apps\":[{\"sub_category\":" + apps("m1", "m2") + "}],\"native_add\":{\"image\":\"\",\"playstore_link\":\"\"}}").getBytes());
        // Set before the server and activity start, so the screen's resume sees a network.
        setOnline(true);
        VendorServer server = VendorServer.start(folder.getRoot());
        HomePageActivity activity;
        try {
            // As the menu's "more" tile opens it; the lists are empty, so resuming reloads them from the server.
            activity = Robolectric.buildActivity(HomePageActivity.class,
                    new Intent(app, HomePageActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tabs);
            // Three tabs means the home category and both app_center categories have arrived.
            waitFor(() -> tabs.getTabCount() == 3);
        } finally {
            // Stopped in finally so a failed wait does not leave the server running; every later
            // check uses data that is already loaded.
            server.stop();
        }
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Each row is a tab title followed by its app names, in the expected tab order: the home
        // category first, then the app_center categories as served.
        String[][] pages = {{"Home", "h1", "h2"}, {"Games", "g1", "g2", "g3"}, {"Photo", "p1"}};
        for (int t = 0; t < 3; t++) {
            assertEquals(pages[t][0], tabs.getTabAt(t).getText());
            tabs.getTabAt(t).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(t, pager.getCurrentItem());
            // instantiateItem returns the pager's fragment for position t, and that fragment's
            // view holds the page's RecyclerView.
            RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, t)).getView().findViewById(R.id.ll_main);
            assertEquals(pages[t].length - 1, list.getAdapter().getItemCount());
            for (int i = 1; i < pages[t].length; i++) {
                assertEquals(pages[t][i], ((TextView) row(list, i - 1).itemView.findViewById(R.id.app_name)).getText().toString());
            }
            // Clicks the page's last app, e.g. g3 on the Games tab, and expects a view intent
            // carrying that app's market link.
            row(list, pages[t].length - 2).itemView.performClick();
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://details?id=" + pages[t][pages[t].length - 1], view.getDataString());
        }
        // The reload filled the more-apps links too: the button opens them in turn.
        for (String link : new String[]{"m1", "m2", "m1"}) {
            // Three clicks over two links show that after the last link the order wraps back to
            // m1.
            activity.findViewById(R.id.ibtn_moreapps).performClick();
            assertEquals("market://details?id=" + link, shadowOf(app).getNextStartedActivity().getDataString());
        }
        // Swiping the pager selects its tab.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());

        // The back key's dialog lists the promoted apps (own entry left out) in reverse order.
        activity.onBackPressed();
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        RecyclerView ads = dialog.findViewById(R.id.rv_load_ads);
        // Four ads were served; leaving out this app's own entry leaves three.
        assertEquals(3, ads.getAdapter().getItemCount());
        // Served order is a, own, b, c; removing own and reversing gives c, b, a.
        String[] reversed = {"com.c", "com.b", "com.a"};
        for (int i = 0; i < 3; i++) {
            row(ads, i).itemView.performClick();
            assertEquals("market://details?id=" + reversed[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        dialog.findViewById(R.id.btn_exit).performClick();
        // Exit starts the menu screen and finishes this one.
        assertEquals(Splash_MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineReloadOpensSplashScreen() {
        // Set before the activity is built, so its very first resume already sees no network.
        setOnline(false);
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertEquals(SplashHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
