/*
 * Pages through a list of image files, one zoomable TouchImageView per page. instantiateItem
 * inflates pager_item, starts a Picasso load of the file into the view with a transparent
 * placeholder and adds the page to the container. PhotoLoadCallback reveals the photo once it
 * loads, and destroyItem removes the page again.
 */
package com.bellelin.zombie.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bellelin.zombie.R;
import com.bellelin.zombie.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<File> files;
    LayoutInflater inflater;

    public PhotoPagerAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;

        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated root itself, so the pager_item layout's root must be a
        // LinearLayout or this cast throws.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.pager_item, container, false);
        TouchImageView ivMyPhoto = (TouchImageView) itemView.findViewById(R.id.iv_my_photos);
        ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        Log.e("TAG", "Zoom===>" + ivMyPhoto.getCurrentZoom());
        // noFade shows the decoded image at once instead of cross-fading from the placeholder.
        Picasso.with(context).load(files.get(position)).noFade().placeholder(R.drawable.transparent_background).into(ivMyPhoto, new PhotoLoadCallback(this, progressBar, ivMyPhoto));

        container.addView(itemView);
        return itemView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    /**
     * Called after the list changed, so the pager rebuilds its pages.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
