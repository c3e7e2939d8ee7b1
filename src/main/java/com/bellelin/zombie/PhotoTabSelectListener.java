/*
 * Changes the photo source shown in PhotoPickupActivity whenever a tab is selected. Positions 0, 1
 * and 2 set the title text and load the albums, Facebook or Instagram fragment through
 * activity.loadFragment.
 */
package com.bellelin.zombie;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.bellelin.zombie.cropcontrol.AlbumsFragment;
import com.bellelin.zombie.cropcontrol.FacebookFragment;
import com.bellelin.zombie.cropcontrol.InstagramFragment;

class PhotoTabSelectListener implements TabLayout.OnTabSelectedListener {

    PhotoTabSelectListener(PhotoPickupActivity photoPickupActivity) {
        this.activity = photoPickupActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment = null;
        // Any other position leaves the title unchanged and passes a null fragment to
        // loadFragment.
        switch (tab.getPosition()) {
            case 0:
                activity.titleText.setText(activity.getResources().getString(R.string.Photo));
                fragment = AlbumsFragment.newInstance();
                break;
            case 1:
                activity.titleText.setText(activity.getResources().getString(R.string.Facebook));
                fragment = FacebookFragment.newInstance();
                break;
            case 2:
                activity.titleText.setText(activity.getResources().getString(R.string.Instagram));
                fragment = InstagramFragment.newInstance();
                break;
        }
        activity.loadFragment(fragment);
    }

    /**
     * onTabUnselected and onTabReselected do nothing; only onTabSelected reacts to the tab.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    final PhotoPickupActivity activity;
}
