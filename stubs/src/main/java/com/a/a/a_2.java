// Stand-in for the unnamed image picker helper (com.a.a), which is not served. Not the library's
// code: written from the app's calls. a(activity, title) starts a chooser titled as called that
// offers the gallery and the camera; a(context, requestCode, resultCode, data) gives back the
// picked image's Uri (the gallery's content Uri, or the camera's bitmap written to a cache file).
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

public class a_2 {
    private static final int REQUEST_CODE = 234;

    public static void a(Activity activity, String title) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        activity.startActivityForResult(chooser, REQUEST_CODE);
    }

    public static Uri a(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        if (data.getData() != null) {
            return data.getData();
        }
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(thumbnail instanceof Bitmap)) {
            return null;
        }
        File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
