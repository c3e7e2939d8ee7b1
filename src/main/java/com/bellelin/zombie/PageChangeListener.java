/*
 * Keeps the viewer's page indicator and favourite icon in step with the pager. Both are refreshed
 * on every scroll callback rather than on page selection.
 */
package com.bellelin.zombie;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FullScreenImageActivity activity;

    PageChangeListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.e("TAG", "onPageScrolled");
        // During a swipe, position is the page at or left of the viewport, so the indicator can
        // show the previous page mid-drag.
        this.activity.updatePageIndicator(position);
        this.activity.updateFavoriteIcon();
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }
}
