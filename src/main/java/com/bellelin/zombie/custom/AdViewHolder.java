/*
 * Keeps one ad row's icon, download label and progress bar, found once by id. AdAdapter sizes them
 * and AdImageTarget fills them.
 */
package com.bellelin.zombie.custom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellelin.zombie.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    final AdAdapter adapter;
    TextView downloadText;
    ImageView image;
    ProgressBar progressBar;

    public AdViewHolder(AdAdapter adAdapter, View itemView) {
        super(itemView);
        adapter = adAdapter;
        image = (ImageView) itemView.findViewById(R.id.iv_icon);
        // AdAdapter gives this label the same width as the icon, so the label lines up under it.
        downloadText = (TextView) itemView.findViewById(R.id.tv_download);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
    }

}
