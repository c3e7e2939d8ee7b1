/*
 * Downloads each ad's full thumbnail listed in ExitDialogHelper.adModelList as a 300 by 300 bitmap
 * on the worker thread. Back on the main thread, it stores each image into its ad as a Base64
 * JPEG, rebuilds adList from those ads and saves adList as JSON in preferences. bitmaps and
 * indexes are appended together, so bitmaps.get(i) belongs to adModelList.get(indexes.get(i)).
 */
package com.bellelin.zombie;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.model.AdModel;
import com.bellelin.zombie.util2.PrefsHelper;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

class AdImageCacheTask extends AsyncTask<String, String, Void> {

    AdImageCacheTask(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... strings) {
        int index = 0;
        try {
            while (index < ExitDialogHelper.adModelList.size()) {
                // Ads with a null or empty full_thumb_image are skipped, but index still advances
                // so positions stay aligned with adModelList.
                if (ExitDialogHelper.adModelList.get(index).getFullThumbImage() != null && !ExitDialogHelper.adModelList.get(index).getFullThumbImage().equalsIgnoreCase("")) {
                    // A thumbnail that fails to load skips only its own ad.
                    try {
                        // get() on Glide's future target blocks this worker thread until the
                        // bitmap is ready or loading fails.
                        Bitmap resource = Glide.with(activity.activity).load(ExitDialogHelper.adModelList.get(index).getFullThumbImage()).asBitmap().into(300, 300).get();
                        Log.e("bitmap", "bitmap" + resource);
                        this.bitmaps.add(resource);
                        this.indexes.add(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                index++;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // adList is rebuilt from scratch and holds only ads whose image loaded: with five ads and
        // one failed thumbnail it ends with four.
        ExitDialogHelper.adList.clear();
        for (int i = 0; i < this.indexes.size(); i++) {
            AdModel adModel = ExitDialogHelper.adModelList.get(this.indexes.get(i));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG at quality 100. Base64.DEFAULT inserts line breaks.
            this.bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            adModel.setImageBase64(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            ExitDialogHelper.adList.add(adModel);
        }
        Log.e("asaaa", "sdsadas" + ExitDialogHelper.adList.size());
        // The stored JSON under "full_ad_image" includes each ad's Base64 image string.
        PrefsHelper.putString(activity.getApplicationContext(), "full_ad_image", new Gson().toJson(ExitDialogHelper.adList));
    }

    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    final SplashHomeActivity activity;
    ArrayList<Integer> indexes = new ArrayList<>();
}
