/*
 * Handles the confirm button of a delete dialog in the full-screen viewer. It deletes the image
 * file at the stored position, drops that path's favourite record, removes the entry from the
 * activity's list and rebuilds the pager. Nothing changes if the list is empty or the file delete
 * fails, and the dialog is cancelled in either case.
 */
package com.bellelin.zombie;

import android.content.DialogInterface;
import android.util.Log;

import java.io.File;

class DeletePhotoListener implements DialogInterface.OnClickListener {
    final FullScreenImageActivity activity;
    /**
     * Index into the activity's imageList, fixed when the dialog is built.
     */
    final int position;

    DeletePhotoListener(FullScreenImageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("TAG", "al_my_photos.size():" + this.activity.imageList.size());
        if (this.activity.imageList.size() > 0) {
            boolean deleted = this.activity.imageList.get(this.position).delete();
            Log.e("TAG", "isDeleted:" + deleted);
            if (deleted) {
                // The favourite entry goes only once the confirmed delete has succeeded.
                this.activity.dbHelper.removeFavorite(String.valueOf(this.activity.imageList.get(this.position)));
                if (this.activity.imageList.get(this.activity.viewPager.getCurrentItem()).exists())
                    this.activity.imageList.get(this.activity.viewPager.getCurrentItem()).delete();
                File f = new File(this.activity.imageList.get(this.activity.viewPager.getCurrentItem()) + "");
                if (f.exists()) {
                    Log.e("TAG", "img:" + f);
                    f.delete();
                }
                // Removal comes after the file and favourite steps because they read the entry by
                // this position.
                this.activity.imageList.remove(this.position);
                if (this.activity.imageList.size() == 0)
                    this.activity.onBackPressed();
                this.activity.pagerAdapter.refresh();
                this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
                // Moves to the page before the removed one; for example, deleting index 3 lands on
                // index 2.
                this.activity.viewPager.setCurrentItem(this.position - 1);
                this.activity.updatePageIndicator(this.activity.viewPager.getCurrentItem());
            }
        }
        dialog.cancel();
    }
}
