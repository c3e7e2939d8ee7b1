/*
 * Requests the chosen album's photos from the Facebook Graph when the screen is created and shows
 * them three per row. onCreate binds the adapter to the photos list first, then fires an
 * asynchronous GET with the current access token. onCompleted is that request's callback: it
 * appends each returned photo object to the same list and tells the adapter to redraw. The adapter
 * is given the "source" key, which is one of the two fields requested. onClick serves both the
 * back icon and the close icon.
 */
package com.bellelin.zombie;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bellelin.zombie.adapter.WebPhotoAdapter;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid of the photos of one Facebook album ("album_id", "album_name" extras) from the Graph. A
 * failed request leaves the grid empty.
 */
public class FacebookAlbumPhotoActivity extends AppCompatActivity implements GraphRequest.Callback, View.OnClickListener {

    private static final String TAG = FacebookAlbumPhotoActivity.class.getSimpleName();
    /**
     * Handed once to the adapter at creation and afterwards only filled in place by onCompleted.
     */
    private List<JSONObject> photos = new ArrayList<>();
    private RecyclerView recyclerView;
    private View backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albumimages);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_album_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new WebPhotoAdapter(this, photos, "source"));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("album_name"));
        backButton = findViewById(R.id.iv_back_again);
        backButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,source");
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + getIntent().getStringExtra("album_id") + "/photos",
                parameters, HttpMethod.GET, this).executeAsync();
    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            // A response without a "data" array throws here, and the catch only logs the whole
            // response, leaving the grid as it was.
            JSONArray data = response.getJSONObject().getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                photos.add(data.getJSONObject(i));
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            Log.d(TAG, "photos : " + response);
        }
    }

    @Override
    public void onClick(View view) {
        // Close also closes the picker behind this screen.
        if (view != backButton) {
            PhotoPickupActivity.getInstance().finish();
        }
        finish();
    }
}
