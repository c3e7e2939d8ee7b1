/*
 * Picasso callback that MorePicsResponseHandler gives to each app row's icon load; a successful
 * load hides that row's spinner so that only the icon remains.
 */
package com.bellelin.zombie;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ProgressHideCallback implements Callback {
    final MorePicsResponseHandler parent;
    final ProgressBar progressBar;
    ProgressHideCallback(MorePicsResponseHandler parent, ProgressBar progressBar) {
        this.parent = parent;
        this.progressBar = progressBar;
    }
    @Override
    public void onSuccess() {
        // Removes the row's spinner; onError() leaves it as it is.
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void onError() {
    }
}
