/*
 * Click handler that starts Instagram authorization for InstagramFragment. Each click builds a
 * fresh InstagramApp from the client id, secret and redirect resources, stores it and its session
 * on the fragment, then calls authorize with the fragment's authListener; the session is set first
 * because InstagramAuthCallback reads its token.
 */
package com.bellelin.zombie.cropcontrol;

import android.view.View;

import com.bellelin.zombie.R;
import com.bellelin.zombie.instagram.InstagramApp;

class InstagramConnectClickListener
        implements View.OnClickListener {
    final InstagramFragment fragment;

    InstagramConnectClickListener(final InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.instagramApp = new InstagramApp(this.fragment.getActivity(),
                this.fragment.getResources().getString(R.string.instagram_client_id),
                this.fragment.getResources().getString(R.string.instagram_secret),
                this.fragment.getResources().getString(R.string.instagram_redirect));
        this.fragment.session = this.fragment.instagramApp.getSession();
        this.fragment.instagramApp.authorize(this.fragment.authListener);
    }
}
