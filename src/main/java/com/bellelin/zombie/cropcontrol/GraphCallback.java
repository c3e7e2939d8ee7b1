/*
 * Handles the result of a Facebook Graph request for a FacebookFragment. It swaps the loading view
 * for the content view, copies each object of the response's "data" array into the fragment's
 * albums list, and installs a fresh FacebookAlbumAdapter over that list. The progress dialog is
 * cancelled after success, after an error response and after an exception.
 */
package com.bellelin.zombie.cropcontrol;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.bellelin.zombie.adapter.FacebookAlbumAdapter;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONArray;

class GraphCallback implements GraphRequest.Callback {
    final FacebookFragment owner;
    final ProgressDialog progressDialog;

    GraphCallback(FacebookFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCompleted(GraphResponse graphResponse) {
        try {
            this.owner.contentView.setVisibility(View.VISIBLE);
            this.owner.loadingView.setVisibility(View.GONE);
            if (graphResponse.getError() == null) {
                JSONArray jsonArray = graphResponse.getJSONObject().getJSONArray("data");
                // Reading element 0 throws on an empty array, which jumps to the catch before
                // albums is cleared, so the previous list and adapter stay in place.
                Log.d(FacebookFragment.TAG, "data : " + jsonArray.get(0).toString());

                this.owner.albums.clear();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    this.owner.albums.add(jsonArray.getJSONObject(i));
                }

                this.owner.albumAdapter = new FacebookAlbumAdapter(this.owner.getActivity(), this.owner.albums);
                this.owner.albumList.setAdapter(this.owner.albumAdapter);
            } else {
                // An error response is only logged; albums and adapter are left as they were.
                Log.d(FacebookFragment.TAG, "getErrorCode : " + graphResponse.getError());
            }
        } catch (Exception ex) {
            this.progressDialog.cancel();
            ex.printStackTrace();
        }
        this.progressDialog.cancel();
    }
}
