/*
 * Shows web photos from a list of JSON objects and hands a tapped photo to the crop screen. urlAt
 * finds each photo's URL by walking urlPath: every key but the last selects a nested object, and
 * the last key reads the string. A tap finishes the photo picker, stores the URL in
 * AppState.imageUri, starts CropImageActivity1 and finishes the hosting activity.
 */
package com.bellelin.zombie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.zombie.CropImageActivity1;
import com.bellelin.zombie.PhotoPickupActivity;
import com.bellelin.zombie.R;
import com.bellelin.zombie.util2.AppState;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONObject;

/**
 * Grid of web photos (Facebook album photos, Instagram media) given as JSON objects; urlPath names
 * the keys down to each photo's URL. Tapping a photo opens it for cropping, as the device albums do.
 */
public class WebPhotoAdapter extends RecyclerView.Adapter<PickedPhotoViewHolder> {
    final Activity activity;
    final List<JSONObject> photos;
    final String[] urlPath;

    public WebPhotoAdapter(Activity activity, List<JSONObject> photos, String... urlPath) {
        this.activity = activity;
        this.photos = photos;
        this.urlPath = urlPath;
    }

    /**
     * With urlPath {"standard_resolution", "url"}, the object {"standard_resolution":{"url":"u"}}
     * gives "u". With a single key the loop does not run, and that key is read from the photo
     * itself.
     */
    String urlAt(int position) {
        JSONObject photo = photos.get(position);
        for (int i = 0; i < urlPath.length - 1; i++) {
            photo = photo.optJSONObject(urlPath[i]);
        }
        return photo.optString(urlPath[urlPath.length - 1]);
    }

    @Override
    public PickedPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false);
        return new PickedPhotoViewHolder(null, v);
    }

    @Override
    public void onBindViewHolder(PickedPhotoViewHolder holder, final int position) {
        // The shared layout has a name label that web photos do not use, so the label is hidden.
        holder.albumName.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(urlAt(position), holder.albumImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPickupActivity.getInstance().finish();
                // The URL is worked out again from the position captured at bind time, and it is
                // written to the shared AppState before the crop activity starts.
                AppState.imageUri = Uri.parse(urlAt(position));
                activity.startActivity(new Intent(activity, CropImageActivity1.class));
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
