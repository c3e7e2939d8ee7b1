/*
 * newInstance turns off cancelling on the fragment, and onCreateDialog builds a ProgressDialog
 * whose key events go to BackKeyListener.
 */
package com.bellelin.zombie.cropcontrol;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Progress dialog shown while a crop runs; back and search cannot close it.
 */
public class PhotoDialogHost extends DialogFragment {

    public static PhotoDialogHost newInstance() {
        PhotoDialogHost fragment = new PhotoDialogHost();
        // With setCancelable(false), neither the back key nor a touch outside the dialog dismisses
        // it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }
}
