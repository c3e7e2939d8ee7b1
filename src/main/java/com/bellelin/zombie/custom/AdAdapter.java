/*
 * Fills the ad grid inside AdDialog. Each row is inflated from the ad row layout and given a
 * square icon sized from the static screen width in ExitDialogHelper. Its icon is loaded with
 * Glide into an AdImageTarget that fills the holder. A click on a row goes to an AdClickListener,
 * which reads this adapter's context and list to open the ad's link.
 */
package com.bellelin.zombie.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bellelin.zombie.R;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecyclerView.Adapter {
    final AdDialog dialog;
    List<AdModel> ads = new ArrayList<>();
    Context context;

    /**
     * The given list replaces the initial empty one and is not copied. AdDialog passes a reversed
     * copy of the shared ad list.
     */
    public AdAdapter(AdDialog adDialog, Context context, List list) {
        dialog = adDialog;
        this.context = context;
        ads = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public AdViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_row_ad_data, parent, false);
        return new AdViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder adViewHolder, int position) {
        bindAd((AdViewHolder) adViewHolder, position);
    }

    public void bindAd(final AdViewHolder holder, final int position) {
        // Holders are not reused for other positions, so the asynchronous icon load always fills
        // the row it was started for.
        holder.setIsRecyclable(false);
        // Icon and label share one size. For example, a screenWidth of 1000 gives 230 px. The
        // icon is square.
        int size = (int) (ExitDialogHelper.screenWidth * 0.23);
        holder.image.getLayoutParams().width = size;
        holder.image.getLayoutParams().height = size;
        holder.downloadText.getLayoutParams().width = size;
        // asBitmap makes Glide deliver a Bitmap, which AdImageTarget places into this holder.
        Glide.with(context).load(ads.get(position).getIconUrl()).asBitmap().into(new AdImageTarget(this, holder));
        holder.itemView.setOnClickListener(new AdClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }
}
