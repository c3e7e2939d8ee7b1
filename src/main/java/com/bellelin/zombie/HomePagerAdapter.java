/*
 * Pager adapter for the home tabs. addFragment fills parallel fragment and title lists, which set
 * the page count and the tab labels, while getItem builds each page anew from
 * HomePageActivity.tabTitles.
 */
package com.bellelin.zombie;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.bellelin.zombie.cropcontrol.HomeFragment;
import com.bellelin.zombie.cropcontrol.ItemListFragment;

import java.util.ArrayList;
import java.util.List;

class HomePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // Makes the pager rebuild every page when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("position", "position" + position);
        // Page 0 is a HomeFragment; any other position gets an ItemListFragment whose "id"
        // argument is that position's tab title.
        if (position == 0) {
            HomeFragment fragment = new HomeFragment();
            fragment.setTitle(HomePageActivity.tabTitles.get(position));
            return fragment;
        } else {
            Bundle args = new Bundle();
            args.putString("id", HomePageActivity.tabTitles.get(position));
            ItemListFragment fragment = new ItemListFragment();
            fragment.setTitle(HomePageActivity.tabTitles.get(position));
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * The fragment list's size becomes getCount(), and the title at the same index labels that
     * page.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
