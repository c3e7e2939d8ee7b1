/*
 * Click handler for an app entry on MorePicsActivity: it copies the entry's api and title and the
 * given package name into static AppState and PrefsHelper fields, then starts MoreStcikerActivity
 * and finishes the current activity.
 */
package com.bellelin.zombie;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class MorePicsItemClickListener implements View.OnClickListener {
    final MorePicsActivity activity;
    final JSONObject appObject;
    final String packageName;
    MorePicsItemClickListener(MorePicsActivity activity, JSONObject appObject, String packageName) {
        this.activity = activity;
        this.appObject = appObject;
        this.packageName = packageName;
    }
    @Override
    public void onClick(View v) {
        Log.e("Tag", "Id:=" + v.getId());
        // Same hand-off as MorePicsAppClickListener, but stickerAppName is not set and keeps its
        // previous value. A missing key leaves earlier fields changed.
        try {
            AppState.stickerPackUrl = appObject.getString("api");
            AppState.stickerPackTitle = appObject.getString("title");
            PrefsHelper.stickerCacheKey = AppState.stickerPackTitle;
            AppState.stickerPackageName = packageName;
            // The intent carries no extras, so the selection travels only in the static fields set
            // above.
            Intent intent = new Intent(activity, MoreStcikerActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and the user stays on this screen.
            e.printStackTrace();
        }
    }
}
