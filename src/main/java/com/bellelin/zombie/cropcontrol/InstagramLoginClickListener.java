/*
 * Click handler that calls login on InstagramFragment's session and switches the screen from the
 * results view back to the connect view.
 */
package com.bellelin.zombie.cropcontrol;

import android.view.View;

import com.bellelin.zombie.R;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.instagram.InstagramApp;

class InstagramLoginClickListener
        implements View.OnClickListener {
    final InstagramFragment fragment;

    InstagramLoginClickListener(final InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // An InstagramApp and session are built only if none exists yet, so a session made earlier
        // by the connect button is reused.
        if (this.fragment.session == null) {
            this.fragment.instagramApp = new InstagramApp(this.fragment.getActivity(),
                    this.fragment.getResources().getString(R.string.instagram_client_id),
                    this.fragment.getResources().getString(R.string.instagram_secret),
                    this.fragment.getResources().getString(R.string.instagram_redirect));
            this.fragment.session = this.fragment.instagramApp.getSession();
        }

        // The shared token and user id are cleared before login so no later reader of
        // ExitDialogHelper picks up the old values.
        ExitDialogHelper.instagramUserId = null;
        ExitDialogHelper.instagramAccessToken = null;
        this.fragment.session.login();
        this.fragment.resultsView.setVisibility(View.GONE);
        this.fragment.connectView.setVisibility(View.VISIBLE);
    }
}
