package com.bellelin.zombie.instagram;

/**
 * Outcome of InstagramApp.authorize, reported on the main thread.
 */
public interface InstagramAuthListener {
    void onSuccess(InstagramUser user);

    void onFail(String error);

    void onCancel();
}
