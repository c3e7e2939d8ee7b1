/*
 * Shows the image files saved in the public external-storage folder "Zombie Photo/Images" as a
 * three-column grid. When there are none, it switches to an empty layout and a dimmed, disabled
 * delete-all button that lives in the host activity's layout. onResume calls loadPhotos on every
 * resume, so the grid reflects files added or removed elsewhere. Taps go through ItemClickHandler
 * to openFullScreen, and delete-all goes through a confirmation whose listeners use the
 * package-private fields and call loadPhotos again.
 */
package com.bellelin.zombie.cropcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bellelin.zombie.FullScreenImageActivity;
import com.bellelin.zombie.MainApplication;
import com.bellelin.zombie.PhotoFileFilter;
import com.bellelin.zombie.R;
import com.bellelin.zombie.adapter.GalleryAdapter;
import com.bellelin.zombie.database.DatabaseHelper;
import com.bellelin.zombie.util2.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyPhotosFragment extends Fragment implements View.OnClickListener {
    private RecyclerView imageList;
    ImageView deleteButton;
    RelativeLayout photosLayout;
    /**
     * Index of the tapped grid item, written by ItemClickHandler and copied into AppState by
     * openFullScreen.
     */
    public int position;
    private File[] files;
    /**
     * Files from the last load in sorted order; DeleteConfirmListener deletes every entry and
     * clears it.
     */
    ArrayList<File> photoFiles = new ArrayList<>();
    private GridLayoutManager layoutManager;
    GalleryAdapter photoAdapter;
    DatabaseHelper favorites;
    LinearLayout emptyLayout;
    /**
     * Set true in onResume and read by InterstitialAdCallback before it opens the full-screen
     * view.
     */
    boolean resumed;

    public MyPhotosFragment() {

    }

    public static MyPhotosFragment newInstance() {
        Bundle args = new Bundle();
        MyPhotosFragment fragment = new MyPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the list from disk; it touches views bound in onCreateView, so it must not run
     * before that.
     */
    final void loadPhotos() {

        File saveDirectory = new File(Environment.getExternalStoragePublicDirectory(
                "Zombie Photo/Images"),
                "");

        photoFiles.clear();
        // The static AppState.savedFiles is the list the GalleryAdapter displays, so it is emptied
        // along with photoFiles before the folder is read again.
        AppState.savedFiles.clear();
        files = null;

        if (saveDirectory.exists()) {

            Log.e("if1", "if1");

            files = saveDirectory.listFiles(new PhotoFileFilter());
            // An unreadable folder lists as null and counts as empty.
            if (files == null) files = new File[0];

            Log.e("array_size", "" + files.length);

            if (files.length > 0) {
                Log.e("if2", "if2");
                photosLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                deleteButton.setAlpha(1f);
                deleteButton.setEnabled(true);
                for (int i = 0; i < files.length; i++) {
                    photoFiles.add(files[i]);
                }

                AppState.tempFiles.clear();
                // File ordering compares path names, so the reversed order puts later-sorting
                // names first; for a.jpg and b.jpg the grid shows b.jpg, then a.jpg.
                Collections.sort(photoFiles, Collections.reverseOrder());
                AppState.savedFiles.addAll(photoFiles);
                // Each non-empty load builds a new adapter, with an ItemClickHandler bound to this
                // fragment for taps.
                photoAdapter = new GalleryAdapter(getActivity(), AppState.savedFiles, new ItemClickHandler(this));
                imageList.setAdapter(photoAdapter);

            } else {
                Log.e("else2", "else2");
                photoFiles.clear();
                deleteButton.setAlpha(0.5f);
                deleteButton.setEnabled(false);
                photosLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }


        } else {

            Log.e("else1", "else1");
            photoFiles.clear();
            deleteButton.setAlpha(0.5f);
            deleteButton.setEnabled(false);
            photosLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Passes the tag and tapped position through the static AppState rather than intent extras,
     * then starts the activity with the right_in/left_out animation pair.
     */
    final void openFullScreen() {
        Intent intent = new Intent(getActivity(), FullScreenImageActivity.class);

        AppState.fragmentTag = "MyPhotosFragment";
        AppState.myPhotosPosition = position;

        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_all_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog);
                builder.setMessage("Are you sure want to delete all photos ?");
                builder.setPositiveButton(getResources().getString(R.string.yes), new DeleteConfirmListener(this));
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogCancelListener(this));
                builder.show();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_photo, container, false);
        favorites = new DatabaseHelper(getActivity());

        imageList = (RecyclerView) view.findViewById(R.id.rcv_images);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        photosLayout = (RelativeLayout) view.findViewById(R.id.rl_my_photos);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_no_photos);
        imageList.setLayoutManager(layoutManager);
        // Looked up in the activity's view hierarchy, not the fragment's, so the activity layout
        // must contain iv_all_delete.
        deleteButton = (ImageView) getActivity().findViewById(R.id.iv_all_delete);
        deleteButton.setOnClickListener(this);

        AppState.fragmentTag = "MyPhotosFragment";
        Log.e("fragment", "oncreate");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.fragmentTag = "MyPhotosFragment";
        resumed = true;
        // Starts an interstitial load only when none is ready, so one can be available for the
        // next tap.
        if (!MainApplication.getInstance().isInterstitialReady()) {
            MainApplication.getInstance().loadInterstitialAd();
        }
        loadPhotos();
        Log.e("fragment", "onresume");
    }
}
