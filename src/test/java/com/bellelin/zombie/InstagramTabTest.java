/*
 * Exercises the picker's third tab against a local stub that stands in for Instagram's OAuth and
 * media endpoints. connect() plays the user's part in the sign-in page: it fetches the authorize
 * URL itself and hands the redirect to the page's WebViewClient. After that, the tests expect the
 * first media page to be listed. A refresh should load the next page through its max_id, and a
 * failed code exchange should only show a toast.
 */
package com.bellelin.zombie;

import static com.bellelin.zombie.FacebookTabTest.await;
import static com.bellelin.zombie.FacebookTabTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bellelin.zombie.util2.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import stubs.JsonServer;

/** J6: connect through the OAuth redirect, the recent media page by page, a tapped image reaches the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class InstagramTabTest {
    private JsonServer instagram;
    /**
     * Set by connect() and read by each test after it.
     */
    private PhotoPickupActivity picker;

    /**
     * Builds the data array of a media response but leaves the outer object open, so callers
     * append pagination and the closing brace; media("a") gives
     * {"data":[{"images":{"standard_resolution":{"url":"a"}}}] .
     */
    private static String media(String... urls) {
        StringBuilder data = new StringBuilder();
        for (String url : urls) {
            data.append(data.length() == 0 ? "" : ",").append("{\"images\":{\"standard_resolution\":{\"url\":\"").append(url).append("\"}}}");
        }
        return "{\"data\":[" + data + "]";
    }

    @Before
    public void serveInstagram() throws Exception {
        instagram = new JsonServer();
        System.setProperty("instagram.url", instagram.url());
        // connect() reads where this 302 points from its Location header, a redirect that carries
        // code c1.
        instagram.put("/oauth/authorize/", 302, "http://localhost/instagram-redirect?code=c1");
        instagram.put("/oauth/access_token", 200, "{\"access_token\":\"itok\",\"user\":{\"id\":\"42\"}}");
        // First page: two images and next_max_id m1, which the refresh has to send back.
        instagram.put("/v1/users/42/media/recent", 200, media("http://img/1.jpg", "http://img/2.jpg") + ",\"pagination\":{\"next_max_id\":\"m1\"}}");
        // Matched on the full query, so the second page is reached only with token itok and max_id
        // m1; its empty pagination gives no further page.
        instagram.put("/v1/users/42/media/recent?access_token=itok&max_id=m1", 200, media("http://img/3.jpg") + ",\"pagination\":{}}");
    }

    @After
    public void stop() {
        instagram.stop();
    }

    /** Opens the tab, taps connect and, as the user signing in, follows the authorize page's redirect. */
    private void connect() throws Exception {
        picker = Robolectric.buildActivity(PhotoPickupActivity.class).setup().get();
        ((TabLayout) picker.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.btn_instagram_connect).performClick();
        // The connect click shows a dialog whose content view's first child is the sign-in
        // WebView.
        WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        HttpURLConnection authorize = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        // Redirects are turned off so the Location header can be read instead of followed.
        authorize.setInstanceFollowRedirects(false);
        String redirect = authorize.getHeaderField("Location");
        // Hands the redirect to the page's client as if the WebView were navigating to it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
    }

    @Test
    public void connectLoadsPagesAndTappedImageReachesCrop() throws Exception {
        connect();
        RecyclerView grid = picker.findViewById(R.id.rcv_instagram_media);
        await(() -> laidOut(grid).getChildCount() == 2);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_instagram_results).getVisibility());

        SwipeRefreshLayout refresh = picker.findViewById(R.id.srl_instagram);
        ((SwipeRefreshLayout.OnRefreshListener) picker.getSupportFragmentManager().findFragmentById(R.id.simpleFrameLayout)).onRefresh();
        // Waits until the swipe layout is disabled, which the test takes as the last page having
        // loaded; the grid then holds that page's single image.
        await(() -> !refresh.isEnabled());
        assertEquals(1, laidOut(grid).getChildCount());

        grid.getChildAt(0).performClick();
        assertEquals(CropImageActivity1.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Uri.parse("http://img/3.jpg"), AppState.imageUri);
    }

    @Test
    public void failedExchangeShowsTheMessage() throws Exception {
        instagram.put("/oauth/access_token", 400, "{\"error_message\":\"Matching code was not found\"}");
        connect();
        // The 400 exchange must end with this toast, and the results panel must not show.
        await(() -> "Check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picker.findViewById(R.id.ll_instagram_results).getVisibility() == View.VISIBLE);
    }
}
