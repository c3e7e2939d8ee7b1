/*
 * Picasso callback for a pager page. On success it hides the page's progress bar and shows the
 * zoomable photo; on error it does nothing, so the progress bar stays.
 */
package com.bellelin.zombie.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.bellelin.zombie.TouchImageView;

class PhotoLoadCallback implements com.squareup.picasso.Callback {
    final ProgressBar progressBar;
    final TouchImageView photoView;
    final PhotoPagerAdapter adapter;
    PhotoLoadCallback(PhotoPagerAdapter adapter, ProgressBar progressBar, TouchImageView photoView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.photoView = photoView;
    }
    @Override
    public void onError() {
    }
    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
    }
}
