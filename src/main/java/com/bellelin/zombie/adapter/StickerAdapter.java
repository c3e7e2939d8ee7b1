/*
 * Lists downloadable stickers, loading each image with Picasso and letting a tap pick it.
 * bindHolder sets each row's height, then loads from the network when one is available, or only
 * from Picasso's cache when not. It also attaches a StickerClickListener that reads whatever image
 * the row ends up showing.
 */
package com.bellelin.zombie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.zombie.R;
import com.bellelin.zombie.model.StickerModel;
import com.bellelin.zombie.util2.NetworkUtil;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {
    Context context;
    private ArrayList<StickerModel> stickers = new ArrayList<>();
    public StickerAdapter(Context context, ArrayList<StickerModel> stickers) {
        this.context = context;
        this.stickers = stickers;
    }
    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.more_sticker_row,
                        parent, false);

        return new StickerViewHolder(this, v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StickerViewHolder) holder, position);

    }
    public void bindHolder(StickerViewHolder holder, int position) {
        // Rows take a fifth of the display height, e.g. 1920 px gives 384 px.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.2);
        holder.itemView.getLayoutParams().height = (height);
        // Online loads go straight into the ImageView, with StickerProgressCallback hiding the
        // bar. Offline loads use a Target instead.
        if (NetworkUtil.isNetworkAvailable(context)) {
            Picasso.with(context).load(stickers.get(position).getImageUrl()).into(holder.stickerImage, new StickerProgressCallback(this, holder));

        } else {
            // Only the target's onBitmapLoaded does any work. Its other two methods are empty.
            // Picasso holds a target only weakly, so the view's tag keeps this one until it loads.
            StickerPicassoCallback target = new StickerPicassoCallback(this, holder);
            holder.stickerImage.setTag(target);
            // NetworkPolicy.OFFLINE serves the image only from cache. A sticker never downloaded
            // before stays unloaded, and its progress bar stays visible.
            Picasso.with(context).load(stickers.get(position).getImageUrl()).networkPolicy(NetworkPolicy.OFFLINE).into(target);
        }

        holder.stickerImage.setOnClickListener(new StickerClickListener(this, holder));
    }
    @Override
    public int getItemCount() {
        return stickers.size();
    }
}
