/*
 * Shows a list of image files in a RecyclerView, one row per file. Each row is inflated from one
 * layout, its image is loaded from the file with Picasso, and it is sized from the screen width
 * read once in the constructor. Clicks go to a listener object built from this adapter and the
 * row's position. The constructor casts the context to Activity, so it must be given an Activity.
 */
package com.bellelin.zombie.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.zombie.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {
    private boolean loading = false;
    private ArrayList<File> files = new ArrayList<>();
    final Context context;
    int width;
    int height;
    OnItemClickListener listener;

    public GalleryAdapter(Context context, ArrayList<File> files, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.files = files;
        // Width and height are read only here, so a later change in display size does not resize
        // rows until a new adapter is made.
        width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        listener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_name, parent, false);
        return new ImageViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ImageViewHolder) viewHolder, position);
    }

    public void bindItem(final ImageViewHolder holder, final int position) {
        // A non-recyclable holder is not handed to another position, so the image load started
        // below cannot land in a row that now shows a different file.
        holder.setIsRecyclable(false);
        Picasso.with(context).load(files.get(position)).noFade().into(holder.image, new ProgressHideCallback(this, holder));
        holder.image.getLayoutParams().width = width / 3;
        // Integer division comes first, then the 1.2 factor, then truncation. For example, a width
        // of 1000 gives 333 px wide and 399 px tall (333 * 1.2 = 399.6).
        holder.image.getLayoutParams().height = (int) ((width / 3) * 1.2);
        // The position is fixed when the row is bound, so the listener reports the index the row
        // had at that moment.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is stored as is, not copied, so this count follows
        // any later changes to it.
        return files.size();
    }
}
