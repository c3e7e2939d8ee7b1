/*
 * Background load of one page of a user's recent Instagram media into InstagramFragment. Execute
 * it with the access token and the user id; doInBackground requests /users/{id}/media/recent
 * through InstagramClient, and the parsed page updates the fragment's maxId, hasMore and
 * mediaList. onPostExecute then refreshes the adapter, list and swipe refresh on the UI thread.
 * The constructor already shows the progress dialog, so the task must be created on the UI thread.
 */
package com.bellelin.zombie.cropcontrol;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.bellelin.zombie.instagram.InstagramClient;

public class RecentMediaTask
        extends AsyncTask {
    final InstagramFragment fragment;
    ProgressDialog progressDialog;

    public RecentMediaTask(final InstagramFragment fragment) {
        super();
        this.fragment = fragment;
        this.progressDialog = ProgressDialog
                .show(fragment.getActivity(), "", "Loading...", true, false);
    }

    protected Long fetchMedia(String... params) {
        try {
            // max_id is sent only once the fragment holds a cursor, so an empty maxId asks for the
            // first page; maxId must not be null.
            ArrayList queryParams = new ArrayList(1);
            if (!this.fragment.maxId.isEmpty()) {
                queryParams.add(new BasicNameValuePair("max_id", this.fragment.maxId));
            }

            String response = (new InstagramClient(params[0]))
                    .request("GET", "/users/" + params[1] + "/media/recent", queryParams);
            if (!response.equals("")) {
                JSONObject root = (JSONObject) (new JSONTokener(response)).nextValue();
                JSONArray data = root.getJSONArray("data");
                JSONObject pagination = root.getJSONObject("pagination");
                if (pagination.has("next_max_id")) {
                    this.fragment.maxId = pagination.getString("next_max_id");
                    this.fragment.hasMore = true;
                } else {
                    this.fragment.hasMore = false;
                }

                int count = data.length();
                // mediaList is replaced only when the page has items: it is cleared and filled
                // with each item's "images" object, and an empty page leaves the old list.
                if (count > 0) {
                    this.fragment.mediaList.clear();
                    int index = 0;

                    while (true) {
                        if (index >= count) {
                            return 0L;
                        }

                        JSONObject item = data.getJSONObject(index);
                        JSONObject images = item.getJSONObject("images");
                        this.fragment.mediaList.add(images);
                        ++index;
                    }
                }
            }
        } catch (Exception e) {
            this.progressDialog.cancel();
            e.printStackTrace();
        }

        return 0L;
    }

    protected void showResult(Long result) {
        this.progressDialog.cancel();
        if (this.fragment.mediaList == null) {
            Toast.makeText(this.fragment.getActivity(), "No Photos Available", Toast.LENGTH_LONG)
                    .show();
        } else {
            this.fragment.resultsView.setVisibility(View.VISIBLE);
            this.fragment.connectView.setVisibility(View.GONE);
            fragment.mediaAdapter.notifyDataSetChanged();
            if (!this.fragment.hasMore) {
                this.fragment.mediaRecyclerView.smoothScrollToPosition(-1 + fragment.mediaList.size());

                this.fragment.swipeRefresh.setEnabled(false);
            }

            this.fragment.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The cast holds because callers pass a String[] to execute; any other array type throws
     * ClassCastException.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchMedia((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showResult((Long) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog.show();
    }

}
