package com.bellelin.zombie;

import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class MorePicsProgressCallback implements Callback {
    final MorePicsActivity activity;
    final ProgressBar progressBar;
    MorePicsProgressCallback(MorePicsActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }
    @Override
    public void onSuccess() {
        // 8 is View.GONE, so the spinner also stops taking layout space.
        progressBar.setVisibility(8);
    }
    @Override
    public void onError() {
    }
}
