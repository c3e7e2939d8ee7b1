/*
 * Confirms removing AppState.selectedPath from favourites in the full-screen viewer. It deletes
 * the database record, drops the current page from the list and rebuilds the pager. It then sets
 * the fav and unfav buttons from what the database now holds. If no favourites remain and the
 * stored fragment tag is not MyPhotosFragment, the activity finishes.
 */
package com.bellelin.zombie;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.bellelin.zombie.util2.AppState;

class RemoveItemClickListener implements DialogInterface.OnClickListener {
    final FullScreenImageActivity activity;

    RemoveItemClickListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dbHelper.removeFavorite(AppState.selectedPath);
        if (this.activity.imageList.size() > 0) {
            this.activity.imageList.remove(this.activity.viewPager.getCurrentItem());
            // This is read after the list removal but before the pager is reset, so it is still
            // the removed page's index. The new current page is the one before it.
            int currentItem = this.activity.viewPager.getCurrentItem();
            if (this.activity.imageList.size() == 0)
                this.activity.onBackPressed();
            this.activity.pagerAdapter.refresh();
            this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
            this.activity.viewPager.setCurrentItem(currentItem - 1);
            this.activity.updatePageIndicator(this.activity.viewPager.getCurrentItem());
        }
        String status = this.activity.dbHelper.getFavorite(AppState.selectedPath);
        if (AppState.selectedPath.equalsIgnoreCase(status)) {
            this.activity.favButton.setVisibility(View.VISIBLE);
            this.activity.unfavButton.setVisibility(View.GONE);
        } else {
            this.activity.favButton.setVisibility(View.GONE);
            this.activity.unfavButton.setVisibility(View.VISIBLE);
        }
        long count = this.activity.dbHelper.getFavoriteCount();
        if ((!AppState.fragmentTag.equalsIgnoreCase("MyPhotosFragment")) && (count == 0L))
            this.activity.finish();
        Log.e("dbhelper", count + "");
    }
}
