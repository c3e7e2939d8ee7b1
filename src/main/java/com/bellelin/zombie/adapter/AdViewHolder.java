/*
 * Holds the views of one ad row, found by id in the inflated row layout: the ad image, a progress
 * bar that AdImageTarget hides once the image is set, and the app name.
 */
package com.bellelin.zombie.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellelin.zombie.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    final AdAdapter owner;
    ImageView adImage;
    ProgressBar progressBar;
    TextView appName;

    public AdViewHolder(AdAdapter owner, View v) {
        super(v);
        this.owner = owner;
        adImage = (ImageView) v
                .findViewById(R.id.iv_ad_image);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        appName = (TextView) v.findViewById(R.id.tv_app_name);
    }
}
