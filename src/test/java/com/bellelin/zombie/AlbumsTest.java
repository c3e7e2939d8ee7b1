/*
 * Runs the photo-picking path end to end under Robolectric. A fake media provider is registered
 * under MediaStore's authority, and three images in two buckets are written to external storage
 * and inserted as rows. The picker screen must then show one row per bucket. Tapping the first
 * album must start the album grid with that bucket's paths in insertion order. Tapping the grid's
 * second photo must set AppState.imageUri and start the crop screen, and both screens must be
 * finishing.
 */
package com.bellelin.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellelin.zombie.util2.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J4: MediaStore photos grouped by bucket, an album's grid, a tapped photo sent to the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    /** The device's media provider: keeps the inserted image rows and answers queries on them. */
    public static class MediaRows extends ContentProvider {
        /**
         * Inserted rows in insertion order; a row's index plus one is its _ID, and queries return
         * them all in this order.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // Ids start at 1 and count up, so the three photos get 1, 2 and 3, and the returned
            // Uri ends with the same number.
            values.put(MediaStore.Images.ImageColumns._ID, rows.size() + 1);
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        /**
         * Ignores selection, arguments and sort order: every stored row is returned, and each
         * requested column is looked up by name in that row's ContentValues, so a column the row
         * never got comes back as null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a real 60x40 JPEG at the given path under external storage so the screens can decode
     * it. It then registers the file through the content resolver with its absolute path and
     * bucket name, and returns that path for later comparisons.
     */
    private static String photo(String path, String bucket) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, bucket);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Runs pending main-looper work first, so adapters filled after setup have their data. It
        // then measures and lays out at 1080x1920, so getChildAt returns bound rows.
        shadowOf(Looper.getMainLooper()).idle();
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void albumsListByBucketAndTappedPhotoReachesCrop() throws Exception {
        // Must run before any insert, so the resolver routes MediaStore's authority to MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        String first = photo("DCIM/Camera/a.jpg", "Camera");
        // Inserted between the two Camera photos, so the albums must be grouped by bucket name
        // rather than by adjacent rows.
        photo("Pictures/Zombies/z.jpg", "Zombies");
        String second = photo("DCIM/Camera/b.jpg", "Camera");

        PhotoPickupActivity picker = Robolectric.buildActivity(PhotoPickupActivity.class).setup().get();
        RecyclerView albums = laidOut(picker.findViewById(R.id.rcv_album));
        // Three photos across two buckets must collapse to two album rows, ordered Camera then
        // Zombies.
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals("Camera", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_album_name)).getText().toString());
        assertEquals("Zombies", ((TextView) albums.getChildAt(1).findViewById(R.id.tv_album_name)).getText().toString());

        albums.getChildAt(0).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        assertEquals(AlbumImagesActivity.class.getName(), open.getComponent().getClassName());
        // The extra holds both Camera paths in insertion order, a.jpg then b.jpg, and leaves out
        // the Zombies path.
        assertEquals(Arrays.asList(first, second), open.getStringArrayListExtra("image_list"));

        // The grid is built from the exact intent the picker sent, so it sees the same extras.
        AlbumImagesActivity grid = Robolectric.buildActivity(AlbumImagesActivity.class, open).setup().get();
        assertEquals("Camera", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        // Child 1 is the second Camera photo, b.jpg, whose path is in second.
        laidOut(grid.findViewById(R.id.rcv_album_images)).getChildAt(1).performClick();

        Intent crop = shadowOf(grid).getNextStartedActivity();
        assertEquals(CropImageActivity1.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.parse("file:///" + second), AppState.imageUri);
        assertTrue(picker.isFinishing() && grid.isFinishing());
    }
}
