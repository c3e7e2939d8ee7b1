/*
 * Hosts the Instagram tab, which has a connect panel and a results panel holding a three-column
 * grid of recent media. The grid's WebPhotoAdapter reads each item's URL from
 * standard_resolution.url. It shares mediaList with this fragment, so changing that list and
 * notifying mediaAdapter updates the grid. A pull to refresh starts RecentMediaTask with the token
 * and user id held in ExitDialogHelper.
 */
package com.bellelin.zombie.cropcontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bellelin.zombie.R;
import com.bellelin.zombie.adapter.WebPhotoAdapter;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.instagram.InstagramApp;
import com.bellelin.zombie.instagram.InstagramAuthListener;
import com.bellelin.zombie.instagram.InstagramSession;
import com.bellelin.zombie.instagram.InstagramUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Instagram tab: connect, then a grid of the user's recent media (RecentMediaTask fills mediaList);
 * pulling to refresh loads the next page.
 */
public class InstagramFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    InstagramApp instagramApp;
    InstagramSession session;
    InstagramUser user;
    /**
     * Created along with the fragment, so it already exists before any button can start sign-in.
     */
    InstagramAuthListener authListener = new InstagramAuthCallback(this);
    String maxId = "";
    boolean hasMore;
    List<JSONObject> mediaList = new ArrayList<>();
    RecyclerView.Adapter mediaAdapter;
    RecyclerView mediaRecyclerView;
    SwipeRefreshLayout swipeRefresh;
    View connectView;
    View resultsView;

    public static InstagramFragment newInstance() {
        return new InstagramFragment();
    }

    /**
     * Static helper for callbacks that hold the fragment; getActivity() is read at the moment of
     * the call.
     */
    static void showMessage(InstagramFragment fragment, String message) {
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // The arguments are the token first, then the user id; both come from ExitDialogHelper,
        // not from session.
        new RecentMediaTask(this).execute(new String[]{ExitDialogHelper.instagramAccessToken, ExitDialogHelper.instagramUserId});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instagram, container, false);
        connectView = view.findViewById(R.id.ll_instagram_connect);
        resultsView = view.findViewById(R.id.ll_instagram_results);
        view.findViewById(R.id.btn_instagram_connect).setOnClickListener(new InstagramConnectClickListener(this));
        view.findViewById(R.id.btn_instagram_login).setOnClickListener(new InstagramLoginClickListener(this));
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_instagram);
        swipeRefresh.setOnRefreshListener(this);
        mediaRecyclerView = (RecyclerView) view.findViewById(R.id.rcv_instagram_media);
        mediaRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter keeps this same list object, so mediaList has to be changed in place rather
        // than replaced.
        mediaAdapter = new WebPhotoAdapter(getActivity(), mediaList, "standard_resolution", "url");
        mediaRecyclerView.setAdapter(mediaAdapter);
        return view;
    }
}
