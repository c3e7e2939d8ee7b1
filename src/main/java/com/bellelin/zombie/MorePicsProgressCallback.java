/*
 * Picasso callback that hides a loading spinner once an image loads into its view; on error the
 * spinner keeps showing.
 */
package com.bellelin.zombie;

import android.view.View;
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
        // GONE, so the spinner also stops taking layout space.
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void onError() {
    }
}
