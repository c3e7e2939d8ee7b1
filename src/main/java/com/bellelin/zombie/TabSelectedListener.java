package com.bellelin.zombie;

import android.support.design.widget.TabLayout;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final HomePageActivity activity;

    TabSelectedListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab) {
        // Whatever tab.c() returns is used directly as the pager page to show. b and c have empty
        // bodies.
        this.activity.viewPager.setCurrentItem(tab.c());
    }

    @Override
    public void b(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
    }
}
