/*
 * Shows a grid of picked image paths as thumbnails loaded by Universal Image Loader, reusing the
 * phone-album row layout with its name label hidden. A tap on a thumbnail goes through
 * PickedPhotoClickListener, which hands the path to the crop screen and closes both picker
 * screens.
 */
package com.bellelin.zombie.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.zombie.R;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PickedPhotoAdapter extends RecyclerView.Adapter {
    private DisplayImageOptions options;
    Activity activity;
    /**
     * The initial empty list is replaced by the constructor's argument, which is held as given.
     */
    List<String> paths = new ArrayList<>();
    public PickedPhotoAdapter(Activity activity, ArrayList<String> pickedImages) {
        this.activity = activity;
        this.paths = pickedImages;
        // Same options as PhoneAlbumAdapter: loading animation, memory and disk caching, and
        // RGB_565 decoding at two bytes per pixel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.progress_animation)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    @Override
    public PickedPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.item_phone_photo,
                        parent, false);

        return new PickedPhotoViewHolder(this, v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PickedPhotoViewHolder) holder, position);

    }
    public void bindHolder(PickedPhotoViewHolder holder, int position) {
        // Recycling is off, so the holder keeps showing this path while its thumbnail loads.
        holder.setIsRecyclable(false);
        holder.albumName.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage("file:///" + paths.get(position), holder.albumImage, options);
        // Height is a fifth of ExitDialogHelper.screenHeight, e.g. 1080 gives 216 px.
        holder.albumImage.getLayoutParams().height = ExitDialogHelper.screenHeight / 5;
        holder.itemView.setOnClickListener(new PickedPhotoClickListener(this, position));
    }
    @Override
    public int getItemCount() {
        return paths.size();
    }
}
