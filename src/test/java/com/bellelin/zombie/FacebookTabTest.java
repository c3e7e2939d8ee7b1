/*
 * Drives the photo picker's second tab against a local JSON stub that stands in for the Graph API.
 * Each test starts a fresh stub serving an 8 by 8 PNG and fixed album and photo JSON. It then sets
 * or leaves out the token and user-id system properties before opening the tab, and expects either
 * albums or a sign-in prompt. The static await and laidOut helpers are also imported by
 * InstagramTabTest.
 */
package com.bellelin.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.JsonServer;

/** J5 and J16: the Facebook tab lists the Graph's albums, an album's photos, a tapped photo reaches the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTabTest {
    /**
     * Started anew before each test and stopped after it; its url() is the base of every stubbed
     * address.
     */
    private JsonServer graph;

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times, sleeping 10 ms and then draining the main looper so that
        // callbacks posted by background loads run; that caps the wait near ten seconds of real
        // time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop so that a timeout fails the test instead of falling
        // through.
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Robolectric does not lay views out by itself, so the list is measured and laid out at an
        // exact 1080 by 1920 size; only then does getChildCount() report bound rows. It is called
        // inside await conditions so each poll lays out again.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Before
    public void serveGraph() throws Exception {
        graph = new JsonServer();
        // Set in @Before, before any activity is built, so the address is in place when the tab
        // first loads.
        System.setProperty("facebook.graph.url", graph.url());
        // Encodes a real 8 by 8 PNG so the cover loads get bytes that decode into a drawable.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        graph.put("/img.png", 200, png.toByteArray());
        // A Graph-style picture object whose data.url points back at the stub's PNG; it is reused
        // as each album's picture and as each /{id}/picture response.
        String cover = "{\"data\":{\"url\":\"" + graph.url() + "/img.png\"}}";
        graph.put("/me/albums", 200, "{\"data\":[{\"id\":\"a1\",\"name\":\"Trip\",\"picture\":" + cover + "},"
                + "{\"id\":\"a2\",\"name\":\"Home\",\"picture\":" + cover + "}]}");
        graph.put("/a1/picture", 200, cover).put("/a2/picture", 200, cover);
        // Only album a2 has photos, three of them; the p1 to p3 .jpg addresses are not stubbed,
        // and the test checks the tapped source URL rather than its image.
        graph.put("/a2/photos", 200, "{\"data\":[{\"id\":\"p1\",\"source\":\"" + graph.url() + "/p1.jpg\"},"
                + "{\"id\":\"p2\",\"source\":\"" + graph.url() + "/p2.jpg\"},{\"id\":\"p3\",\"source\":\"" + graph.url() + "/p3.jpg\"}]}");
    }

    @After
    public void stop() {
        // Clears the token and user-id properties so a signed-in state does not carry into the
        // next test; the Graph URL property is set again by the next @Before.
        graph.stop();
        System.clearProperty("facebook.token");
        System.clearProperty("facebook.user.id");
    }

    private PhotoPickupActivity facebookTab() {
        PhotoPickupActivity picker = Robolectric.buildActivity(PhotoPickupActivity.class).setup().get();
        ((TabLayout) picker.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        // Tab index 1 is the Facebook tab; idling lets the tab's content attach before its views
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void albumsThenPhotosThenCrop() throws Exception {
        System.setProperty("facebook.token", "token-1");
        System.setProperty("facebook.user.id", "u1");
        PhotoPickupActivity picker = facebookTab();
        RecyclerView albums = picker.findViewById(R.id.rcv_facebook_album);
        // Waits for both rows to exist and for both cover images to load, so the name checks below
        // see bound rows.
        await(() -> albums.getAdapter() != null && laidOut(albums).getChildCount() == 2
                && ((ImageView) albums.getChildAt(0).findViewById(R.id.iv_album_image)).getDrawable() != null
                && ((ImageView) albums.getChildAt(1).findViewById(R.id.iv_album_image)).getDrawable() != null);
        assertEquals("Trip", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_album_name)).getText().toString());
        assertEquals("Home", ((TextView) albums.getChildAt(1).findViewById(R.id.tv_album_name)).getText().toString());

        // Tapping the second row should start the album screen for a2; that intent is then built
        // by hand, because Robolectric does not launch started activities.
        albums.getChildAt(1).findViewById(R.id.tv_album_name).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        assertEquals("a2", open.getStringExtra("album_id"));
        FacebookAlbumPhotoActivity album = Robolectric.buildActivity(FacebookAlbumPhotoActivity.class, open).setup().get();
        assertEquals("Home", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView photos = album.findViewById(R.id.rcv_album_images);
        // Three rows, one for each item of the a2 photos JSON.
        await(() -> laidOut(photos).getChildCount() == 3);

        // Index 2 is p3, so the crop screen must get p3's source URL through AppState.imageUri,
        // and both the picker and the album screen finish.
        photos.getChildAt(2).performClick();
        assertEquals(CropImageActivity1.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Uri.parse(graph.url() + "/p3.jpg"), AppState.imageUri);
        assertTrue(picker.isFinishing() && album.isFinishing());
    }

    @Test
    public void signedOutOffersSignInWhichStoresTheProfileId() throws Exception {
        PhotoPickupActivity picker = facebookTab();
        // With no token property set, the tab shows the sign-in panel.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_facebook_sign_in).getVisibility());

        // Set only now, so the sign-in click picks them up as the result of signing in.
        System.setProperty("facebook.token", "token-2");
        System.setProperty("facebook.user.id", "u2");
        picker.findViewById(R.id.btn_facebook_sign_in).performClick();
        // The signed-in user id is stored under the ProfileId preference.
        assertEquals("u2", PrefsHelper.getString(picker, "ProfileId"));
        RecyclerView albums = picker.findViewById(R.id.rcv_facebook_album);
        await(() -> albums.getAdapter() != null && albums.getAdapter().getItemCount() == 2);
    }

    @Test
    public void graphErrorShowsAnEmptyListInsteadOfLoading() throws Exception {
        System.setProperty("facebook.token", "expired");
        // Replaces the album stub with a 400 error body for this test only.
        graph.put("/me/albums", 400, "{\"error\":{\"message\":\"Session has expired\"}}");
        PhotoPickupActivity picker = facebookTab();
        View content = picker.findViewById(R.id.ll_facebook_content);
        // Waits for the content panel to show; with the spinner gone and no adapter set, a failed
        // load ends as an empty list rather than an endless loading state.
        await(() -> content.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, picker.findViewById(R.id.pb_facebook_loading).getVisibility());
        assertEquals(null, ((RecyclerView) picker.findViewById(R.id.rcv_facebook_album)).getAdapter());
    }
}
