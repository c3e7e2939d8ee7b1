/*
 * Shows the signed-in user's Facebook albums in a two-column grid, or the sign-in panel when there
 * is no current access token. loadAlbums chooses the panel from
 * AccessToken.getCurrentAccessToken(). It then sends an asynchronous Graph GET for /me/albums,
 * asking for the id, name and picture fields, while a progress dialog covers the screen.
 * GraphCallback receives both the fragment and that dialog. onCreateView must look up the three
 * panels before it calls loadAlbums, because loadAlbums toggles them.
 */
package com.bellelin.zombie.cropcontrol;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.zombie.R;
import com.bellelin.zombie.adapter.FacebookAlbumAdapter;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Facebook tab: signed in, lists the user's albums from the Graph (GraphCallback fills the list);
 * signed out, offers the sign-in.
 */
public class FacebookFragment extends Fragment implements View.OnClickListener {

    static final String TAG = FacebookFragment.class.getSimpleName();
    RecyclerView albumList;
    FacebookAlbumAdapter albumAdapter;
    List<JSONObject> albums = new ArrayList<>();
    View contentView;
    View loadingView;
    View signInView;

    public static FacebookFragment newInstance() {
        return new FacebookFragment();
    }

    private void loadAlbums() {
        // With no token, no request is sent, and the sign-in panel stays visible until loadAlbums
        // runs again.
        if (AccessToken.getCurrentAccessToken() == null) {
            loadingView.setVisibility(View.GONE);
            signInView.setVisibility(View.VISIBLE);
            return;
        }
        signInView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,picture");
        // The dialog is indeterminate and cannot be cancelled, so it stays up until it is
        // dismissed; it is handed to GraphCallback together with the fragment.
        ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Loading...", true, false);
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/albums", parameters, HttpMethod.GET,
                new GraphCallback(this, progressDialog)).executeAsync();
    }

    @Override
    public void onClick(View view) {
        // Asks for the user_photos permission. loadAlbums runs straight away, so it sends the
        // request only if a token already exists at that moment.
        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("user_photos"));
        loadAlbums();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facebook, container, false);
        contentView = view.findViewById(R.id.ll_facebook_content);
        loadingView = view.findViewById(R.id.pb_facebook_loading);
        signInView = view.findViewById(R.id.ll_facebook_sign_in);
        view.findViewById(R.id.btn_facebook_sign_in).setOnClickListener(this);
        albumList = (RecyclerView) view.findViewById(R.id.rcv_facebook_album);
        albumList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        loadAlbums();
        return view;
    }
}
