/*
 * Shows a RecyclerView list of advertised apps from AdModel items, each row with a name and a
 * Glide-loaded image that opens the app's link when tapped. onCreateViewHolder inflates a row into
 * an AdViewHolder. bindHolder fills it and attaches an AdImageTarget for the image and an
 * AdClickListener for the tap, and both read this adapter's context and ads fields.
 */
package com.bellelin.zombie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bellelin.zombie.R;
import com.bellelin.zombie.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecyclerView.Adapter {
    Context context;
    List<AdModel> ads = new ArrayList<>();

    public AdAdapter(Context c, List<AdModel> apps) {
        this.context = c;
        this.ads = apps;
    }
    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.splash_row_ad_data,
                        parent, false);

        return new AdViewHolder(this, v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AdViewHolder) holder, position);

    }

    public void bindHolder(AdViewHolder holder, int position) {
        // Turning off recycling keeps this holder tied to one position, so the asynchronous image
        // load that later writes into it cannot land in a row showing another ad.
        holder.setIsRecyclable(false);
        holder.appName.setText(ads.get(position).getAppName());
        Glide.with(context).load(ads.get(position).getImageUrl()).asBitmap().into(new AdImageTarget(this, holder));
        holder.adImage.setOnClickListener(new AdClickListener(this, position));
    }
    @Override
    public int getItemCount() {
        return ads.size();
    }
}
