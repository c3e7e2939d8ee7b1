/*
 * Click handler for one app row built by MorePicsResponseHandler. It copies that row's api, title
 * and name fields and its package name into static AppState and PrefsHelper fields, then starts
 * MoreStcikerActivity and finishes the list screen.
 */
package com.bellelin.zombie;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class MorePicsAppClickListener implements View.OnClickListener {
    final MorePicsResponseHandler parent;
    final JSONObject appObject;
    final String packageName;
    MorePicsAppClickListener(MorePicsResponseHandler parent, JSONObject appObject, String packageName) {
        this.parent = parent;
        this.appObject = appObject;
        this.packageName = packageName;
    }
    @Override
    public void onClick(View v) {
        Log.e("Tag", "Id:=" + v.getId());
        try {
            // The static fields are set before the activity starts; if a key is missing, getString
            // throws, fields already set keep their new values and no screen opens.
            AppState.stickerPackUrl = appObject.getString("api");
            AppState.stickerPackTitle = appObject.getString("title");
            // The pack title doubles as the sticker cache key.
            PrefsHelper.stickerCacheKey = AppState.stickerPackTitle;
            AppState.stickerPackageName = packageName;
            AppState.stickerAppName = appObject.getString("name");
            Intent intent = new Intent(parent.activity, MoreStcikerActivity.class);
            parent.activity.startActivity(intent);
            parent.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
