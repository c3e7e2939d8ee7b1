/*
 * Reads the favourite paths from DatabaseHelper into favoriteFiles on every resume and shows them
 * in a three-column grid. When there are none, it shows the empty panel instead. The host
 * activity's delete button is dimmed and disabled while the list is empty. When enabled, a tap
 * asks for confirmation, with CountDialogClickListener handling yes and CancelDialogClickListener
 * handling no. openSelectedItem records the fragment tag and the position in AppState before
 * starting FullScreenImageActivity.
 */
package com.bellelin.zombie.cropcontrol;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellelin.zombie.FullScreenImageActivity;
import com.bellelin.zombie.R;
import com.bellelin.zombie.adapter.GalleryAdapter;
import com.bellelin.zombie.database.DatabaseHelper;
import com.bellelin.zombie.util2.AppState;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the favourite photos read from the favorites table, newest favourite first, the order
 * FullScreenImageActivity pages them in.
 */
public class FavoritesFragment extends Fragment implements View.OnClickListener {
    /**
     * Index in favoriteFiles of the chosen photo; openSelectedItem copies it to
     * AppState.favoritesPosition.
     */
    public int position;
    boolean openAfterAd;
    DatabaseHelper favorites;
    ImageView actionButton;
    View emptyView;
    View contentView;
    private RecyclerView imageList;
    ArrayList<File> favoriteFiles = new ArrayList<>();

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    final void loadFavorites() {
        // Cleared first, so repeated resumes do not stack duplicate entries.
        favoriteFiles.clear();
        Cursor cursor = favorites.getAllFavorites();
        while (cursor.moveToNext()) {
            // Inserting at index 0 reverses the query order: rows A, B, C become C, B, A.
            favoriteFiles.add(0, new File(cursor.getString(cursor.getColumnIndex("image_path"))));
        }
        cursor.close();
        boolean empty = favoriteFiles.isEmpty();
        actionButton.setAlpha(empty ? 0.5f : 1f);
        actionButton.setEnabled(!empty);
        contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // A new adapter is set on every load, so the grid always matches the list just read.
        imageList.setAdapter(new GalleryAdapter(getActivity(), favoriteFiles, new ItemClickListener(this)));
    }

    final void openSelectedItem() {
        // The tag and position are written to AppState before the full-screen activity is started.
        AppState.fragmentTag = "FavouriteFragment";
        AppState.favoritesPosition = position;
        getActivity().startActivity(new Intent(getActivity(), FullScreenImageActivity.class));
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog);
        builder.setMessage("Are you sure want to remove all favorites ?");
        builder.setPositiveButton(getResources().getString(R.string.yes), new CountDialogClickListener(this));
        builder.setNegativeButton(getResources().getString(R.string.no), new CancelDialogClickListener(this));
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        favorites = new DatabaseHelper(getActivity());
        imageList = (RecyclerView) view.findViewById(R.id.rcv_favorites);
        imageList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        contentView = view.findViewById(R.id.rl_favorites);
        emptyView = view.findViewById(R.id.ll_no_favorites);
        // The delete button belongs to the host activity, as in MyPhotosFragment.
        actionButton = (ImageView) getActivity().findViewById(R.id.iv_all_delete);
        actionButton.setOnClickListener(this);
        AppState.fragmentTag = "FavouriteFragment";
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so the shared tag names this fragment even after another
        // screen changed it.
        AppState.fragmentTag = "FavouriteFragment";
        openAfterAd = true;
        loadFavorites();
    }
}
