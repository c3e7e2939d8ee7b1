/*
 * Receives the outcome of a Facebook share started from the viewer. Success casts the raw result
 * to Sharer.Result and passes it to handleResult, while cancel and error do nothing.
 */
package com.bellelin.zombie;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback implements FacebookCallback {
    final FullScreenImageActivity activity;

    ShareCallback(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    public void handleResult(Sharer.Result result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((Sharer.Result) result);
    }
}
