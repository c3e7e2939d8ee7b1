/*
 * onPreExecute shows a blocking progress dialog. doInBackground fetches AppState.stickerPackUrl
 * and fills the activity's stickers and offlineStickers lists. onPostExecute dismisses the dialog
 * and binds stickers to stickerList through a new StickerAdapter. Both lists belong to
 * MoreStcikerActivity and are changed on the worker thread. They are read on the main thread only
 * once the task finishes.
 */
package com.bellelin.zombie;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.bellelin.zombie.adapter.StickerAdapter;
import com.bellelin.zombie.model.OfflineModel;
import com.bellelin.zombie.model.StickerModel;
import com.bellelin.zombie.network.WebClient;
import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the sticker list from the web, caches the response and shows the stickers.
 */
class StickerLoadTask extends AsyncTask<String, String, String> {

    String response;
    final MoreStcikerActivity activity;

    StickerLoadTask(MoreStcikerActivity moreStcikerActivity) {
        super();
        this.activity = moreStcikerActivity;
    }

    /**
     * Runs off the main thread. It fetches the list, saves the raw response under
     * PrefsHelper.stickerCacheKey, and rebuilds both sticker lists from its "data" array. Every path
     * returns null.
     */
    @Override
    protected String doInBackground(String... params) {
        try {
            this.response = WebClient.httpGet(AppState.stickerPackUrl);
            Log.e("TAG", response + "");
            // An empty body falls back to populateOfflineStickers and leaves the cache untouched;
            // a null body throws here and is caught below, leaving both lists as they were.
            if (!response.equals("")) {
                PrefsHelper.putString(this.activity, PrefsHelper.stickerCacheKey, response);
                this.activity.offlineStickers.clear();
                this.activity.stickers.clear();
                if (this.response != null) {
                    JSONObject json = new JSONObject(response);
                    try {
                        // A missing data array or image key ends the loop there, keeping the items
                        // added so far; the raw response has already been cached.
                        JSONArray dataArray = json.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            StickerModel stickerModel = new StickerModel();
                            JSONObject item = dataArray.getJSONObject(i);
                            stickerModel.setImage(item.getString("image"));
                            // Each item adds one entry to both lists, so they keep the same length
                            // and order.
                            OfflineModel offlineModel=new OfflineModel();
                            offlineModel.setImage(item.getString("image"));
                            activity.offlineStickers.add(offlineModel);
                            this.activity.stickers.add(stickerModel);
                        }
                    } catch (JSONException ignored) {}
                }
            } else {
                activity.populateOfflineStickers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The adapter is built from stickers whichever path doInBackground took.
        activity.progressDialog.cancel();
        activity.stickerList.setVisibility(View.VISIBLE);
        StickerAdapter stickerAdapter = new StickerAdapter(activity, activity.stickers);
        activity.stickerList.setAdapter(stickerAdapter);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // ProgressDialog.show already displays the dialog; the last two arguments make it
        // indeterminate and not cancelable.
        activity.progressDialog = ProgressDialog.show(activity, "", "Loading...", true, false);
        activity.progressDialog.show();
    }
}
