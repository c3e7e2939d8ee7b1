/*
 * Handles the JSON response for the app list on MorePicsActivity. onStart shows the activity's
 * progress dialog and onFinish dismisses it. On success the raw response is cached in preferences,
 * and each entry of its "data" array becomes an inflated row in appContainer, with a
 * Picasso-loaded icon and a click listener that passes the entry on to the sticker screen. A
 * failure with status 0 calls populateOfflineApps instead, and any other failure code changes
 * nothing.
 */
package com.bellelin.zombie;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.PrefsHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

class MorePicsResponseHandler extends JsonHttpResponseHandler {
    final MorePicsActivity activity;
    MorePicsResponseHandler(MorePicsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.progressDialog.show();
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        switch (statusCode) {
            // No response from the server: fall back to the cached list
            case 0:
                try {
                    activity.populateOfflineApps();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.e("TAG", "onSuccess");
        try {
            Log.e("Tag", "" + response.toString());
            // Cache the response for offline use
            PrefsHelper.putString(activity, "offline_morepics_api", response.toString());
            JSONArray jsonArray = response.getJSONArray("data");
            // Clearing first means rows from an earlier response are replaced, not appended.
            activity.appContainer.removeAllViews();
            for (int i = 0; i < jsonArray.length(); i++) {
                Log.e("JsonArray", "" + jsonArray.get(i));
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Log.e("row_object", "" + jsonObject);
                // A missing icon or package_name key throws and ends the loop at that entry.
                String icon = jsonObject.getString("icon");
                Log.e("TAG", "icon :" + jsonObject.getString("icon"));
                final String packageName = jsonObject.getString("package_name");
                View appView = activity.getLayoutInflater().inflate(R.layout.more_app_rowview, null);
                // The row's view id is its index in the array, which the click listener logs.
                appView.setId(i);
                final ProgressBar progressBar = (ProgressBar) appView.findViewById(R.id.progressBar);
                final ImageView image = (ImageView) appView.findViewById(R.id.app_image);
                TextView name = (TextView) appView.findViewById(R.id.app_name);
                TextView desc = (TextView) appView.findViewById(R.id.tv_decription);
                // The icon is a square 18% of AppState.screenWidth, e.g. 1080 gives 194 px per
                // side.
                image.getLayoutParams().height = (int) (AppState.screenWidth * 0.18);
                image.getLayoutParams().width = (int) (AppState.screenWidth * 0.18);
                // The entry for this app's own package is still added but hidden, so row ids stay
                // equal to array indexes and no icon is loaded for it.
                if (activity.getApplicationContext().getPackageName().equals(packageName)) {
                    appView.setVisibility(View.GONE);
                } else {
                    Picasso.with(activity).load(icon).into(image, new ProgressHideCallback(this, progressBar));
                    name.setText(jsonObject.getString("name"));
                    desc.setText(jsonObject.getString("short_description"));
                    appView.setOnClickListener(new MorePicsAppClickListener(this, jsonObject, packageName));
                }
                activity.appContainer.addView(appView);
            }
        } catch (Exception e) {
            // Any exception stops the loop and leaves the rows added so far in place; the cache
            // write has already happened.
            e.printStackTrace();
        }
    }
    @Override
    public void onFinish() {
        // Dismisses the dialog shown in onStart().
        activity.progressDialog.dismiss();
    }
}
