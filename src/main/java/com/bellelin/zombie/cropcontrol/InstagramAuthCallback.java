/*
 * Receives the outcome of Instagram authorization for InstagramFragment. Cancel and failure show a
 * short message through the fragment; success stores the user, copies the session's access token
 * and the user id into ExitDialogHelper's static fields and starts a RecentMediaTask with the
 * token first and the id second, the order in which that task reads them.
 */
package com.bellelin.zombie.cropcontrol;

import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.instagram.InstagramAuthListener;
import com.bellelin.zombie.instagram.InstagramUser;

class InstagramAuthCallback
        implements InstagramAuthListener {
    final InstagramFragment fragment;

    InstagramAuthCallback(final InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        InstagramFragment.showMessage(this.fragment, "OK. Maybe later?");
    }

    @Override
    public void onSuccess(InstagramUser user) {
        this.fragment.user = user;
        ExitDialogHelper.instagramAccessToken = this.fragment.session
                .getAccessToken();
        ExitDialogHelper.instagramUserId = user.id;
        (new RecentMediaTask(this.fragment))
                .execute(
                        new String[]{ExitDialogHelper.instagramAccessToken, ExitDialogHelper.instagramUserId});
    }

    @Override
    public void onFail(String error) {
        InstagramFragment.showMessage(this.fragment, "Check your internet connection");
    }
}
