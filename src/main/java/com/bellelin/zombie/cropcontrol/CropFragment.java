/*
 * Fragment that shows a crop view, loads the image to crop and drives cropping. onViewCreated
 * binds every control to one shared click listener, applies LayoutHelper to the root layout and,
 * when the view holds no bitmap yet, has Glide decode AppState.imageUri into a BitmapTarget.
 * Picked images arrive through onActivityResult and a permission grant through
 * onRequestPermissionsResult; both show the progress dialog before handing work to cropImageView
 * with the callback objects held in fields. The progress dialog is a PhotoDialogHost added and
 * later removed under the tag "ProgressDialog".
 */
package com.bellelin.zombie.cropcontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bellelin.zombie.R;
import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.LayoutHelper;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;

import permission.request.PermissionResultListener;

public class CropFragment extends Fragment
{
    private LinearLayout rootLayout;
    CropImageView cropImageView;
    /**
     * One listener instance is registered on every button in bindViews, so all clicks, tv_back
     * included, reach the same object.
     */
    private final View.OnClickListener buttonClickListener = new CropButtonListener(this);
    /**
     * These callback objects are created once with the fragment and passed to cropImageView in
     * cropImage and onActivityResult.
     */
    private final com.isseiaoki.simplecropview.b.c loadCallback = new CropEventListener(this);
    private final com.isseiaoki.simplecropview.b.b cropCallback = new CropResultListener(this);
    private final com.isseiaoki.simplecropview.b.d saveCallback = new CropSaveListener(this);

    public CropFragment()
    {
    }

    public static CropFragment newInstance()
    {
        CropFragment fragment = new CropFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Not cancelable, so the dialog closes only through allow or deny, which report
     * onPermissionGranted or onPermissionDenied to the same callback.
     */
    private void showPermissionDialog(int msgId, PermissionResultListener callback)
    {
        new android.support.v7.app.AlertDialog.Builder(getActivity()).setPositiveButton(R.string.button_allow, new AllowClickListener(this, callback))
                .setNegativeButton(R.string.button_deny, new DenyClickListener(this, callback))
                .setCancelable(false).setMessage(msgId).show();
    }


    private void bindViews(View view)
    {
        cropImageView = (CropImageView) view.findViewById(R.id.cropImageView);

        view.findViewById(R.id.buttonDone).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonFitImage).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button1_1).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button3_4).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button4_3).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button9_16).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button16_9).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonFree).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonRotateLeft).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonRotateRight).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonCustom).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonCircle).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.tv_back).setOnClickListener(buttonClickListener);

        rootLayout = (LinearLayout)view.findViewById(R.id.layout_root);
    }

    // Shows the rationale dialog for the crop permission
    public void requestPermission(PermissionResultListener callback)
    {
        showPermissionDialog(R.string.permission_crop_rationale, callback);
    }

    /**
     * Each call adds a new PhotoDialogHost under the tag "ProgressDialog"; dismissProgressDialog
     * finds it by that exact tag, so the two strings must match.
     */
    public void showProgressDialog() {
        PhotoDialogHost frag = PhotoDialogHost.newInstance();
        getFragmentManager().beginTransaction().add(frag, "ProgressDialog").commit();
    }

    /**
     * Returns without effect when the fragment is detached, has no manager or no dialog is found,
     * so it is harmless to call more than once.
     */
    public void dismissProgressDialog()
    {
        if (!this.isAdded()) return;

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;

        PhotoDialogHost frag = (PhotoDialogHost) fragmentManager.findFragmentByTag("ProgressDialog");
        if (frag != null) {
            getFragmentManager().beginTransaction().remove(frag).commit();
        }
    }

    public void cropImage() {
        showProgressDialog();
        cropImageView.a(getCacheUri(), cropCallback, saveCallback);
    }

    /**
     * Every call returns the same cache file named "cropped", so one crop's output path is reused
     * by the next; needs an attached activity.
     */
    public Uri getCacheUri() {
        return Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is CropPermissionHelper's write-access request: a grant goes on to the crop.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cropImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            showProgressDialog();
            cropImageView.a(data.getData(), loadCallback);
        } else if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
            showProgressDialog();
            cropImageView.a(com.isseiaoki.simplecropview.c.b.a(getContext(), data), loadCallback);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this fragment and its fields alive across activity
        // recreation; the view is still rebuilt, so onViewCreated rebinds it.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_main, null, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        LayoutHelper.applyLayout(rootLayout);

        // Glide runs only when the view shows no bitmap; override(300, 300) limits the decoded
        // size, and with disk and memory caching off the image is decoded again on every load.
        if(cropImageView.getImageBitmap()==null){
        Log.e("TAG","image uri1111:==>"+ AppState.imageUri);

               com.bumptech.glide.Glide.with(this).load(AppState.imageUri)
                       .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(300, 300)
                       .into(new BitmapTarget(this));

        }

    }

}
