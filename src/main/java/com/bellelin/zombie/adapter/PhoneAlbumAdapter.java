/*
 * Lists the albums found on the device, showing each album's cover with Universal Image Loader
 * along with its name. bindHolder loads the cover, sizes it to a quarter of the screen height and
 * attaches an AlbumClickListener. That listener reuses this adapter's paths list to carry the
 * tapped album's photo paths to AlbumImagesActivity.
 */
package com.bellelin.zombie.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.zombie.R;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.model.Album;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PhoneAlbumAdapter extends RecyclerView.Adapter {
    private DisplayImageOptions options;
    Context context;
    /**
     * Shared scratch list that AlbumClickListener clears and refills on each tap.
     */
    ArrayList<String> paths = new ArrayList<>();
    List<Album> albums = new ArrayList<>();

    public PhoneAlbumAdapter(Context c, Vector<Album> albums) {
        this.context = c;
        this.albums = albums;

        // Covers show the progress_animation drawable while loading, are cached in memory and on
        // disk, and are decoded as RGB_565 at two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.progress_animation)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.item_phone_photo,
                        parent, false);

        return new AlbumViewHolder(this, v);

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AlbumViewHolder) holder, position);

    }

    public void bindHolder(AlbumViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        ImageLoader.getInstance().displayImage("file:///" + albums.get(position).getCoverPath(), holder.albumImage, options);
        // Integer division to a quarter of ExitDialogHelper.screenHeight, e.g. 1080 gives 270 px.
        holder.albumImage.getLayoutParams().height = ExitDialogHelper.screenHeight / 4;
        holder.albumName.setText(albums.get(position).getName());
        holder.itemView.setOnClickListener(new AlbumClickListener(this, position));
    }
    @Override
    public int getItemCount() {
        return albums.size();
    }
}
