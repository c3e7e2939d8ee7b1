/*
 * Builds a home screen of swipeable tabs: a fixed Home page followed by one page per entry in the
 * shared ExitDialogHelper.categoryModels list. onCreate binds the views and click listeners, then
 * setupTabs fills the TabLayout and the ViewPager from that list in the same order, so tab index
 * and page index match, and links the two. onResume checks the shared category, featured and ad
 * lists and, if any of them is empty, clears all three and reloads through loadAppData. The system
 * back key shows AdDialog instead of closing the activity, while the on-screen back button starts
 * Splash_MenuActivity and finishes this one.
 */
package com.bellelin.zombie;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;

import com.bellelin.zombie.cropcontrol.HomeFragment;
import com.bellelin.zombie.cropcontrol.ItemListFragment;
import com.bellelin.zombie.custom.AdDialog;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.util2.NetworkUtil;

import java.util.ArrayList;

public class HomePageActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private HomePagerAdapter adapter;

    private ImageButton backButton;
    private ImageButton moreAppsButton;
    ViewPager viewPager;

    /**
     * Static, so it outlives this instance, and setupTabs replaces it with a new list on each
     * call; index 0 is "Home" and category i sits at index i + 1.
     */
    public static ArrayList<String> tabTitles;
    ProgressDialog progressDialog;

    /**
     * Page 0 is a HomeFragment, then one ItemListFragment per category in list order. This order
     * must match the tabs built in setupTabs, or the page change listener will highlight the wrong
     * tab. With an empty category list only the Home page exists.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new HomePagerAdapter(getSupportFragmentManager());

        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setTitle("Home");

        adapter.addFragment(homeFragment, "Home");

        ItemListFragment itemListFragment;

        for (int i=0; i < ExitDialogHelper.categoryModels.size(); i++){

            itemListFragment = new ItemListFragment();
            itemListFragment.setTitle(ExitDialogHelper.categoryModels.get(i).getName());

            adapter.addFragment(itemListFragment, ExitDialogHelper.categoryModels.get(i).getName());
        }

        viewPager.setAdapter(adapter);
    }

    private void bindViews() {

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        backButton = (ImageButton)findViewById(R.id.ibtn_back);
        moreAppsButton = (ImageButton)findViewById(R.id.ibtn_moreapps);
    }

    private void setClickListeners(){

        backButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
    }

    final void setupTabs(){

        updateScreenSize();

        tabTitles = new ArrayList<>();

        // Clears tabs left from any earlier call, so a rebuild does not append a second set.
        tabLayout.removeAllTabs();

        // Each tab is tagged with its position
        tabLayout.addTab(tabLayout.newTab().setText("Home").setTag(0));
        tabTitles.add("Home");

        for (int i=0; i < ExitDialogHelper.categoryModels.size(); i++) {

            // With categories [A, B] the tabs are Home (tag 0), A (tag 1) and B (tag 2), matching
            // the page indices that setupViewPager creates.
            tabLayout.addTab(tabLayout.newTab().setText(ExitDialogHelper.categoryModels.get(i).getName()).setTag(i + 1));
            tabTitles.add(ExitDialogHelper.categoryModels.get(i).getName());

        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSmoothScrollingEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // Swipes on the pager move the tab indicator; taps on tabs go to TabSelectedListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(HomePageActivity.this));
    }


    /**
     * Stores the display size in pixels, width into screenWidth and height into screenHeight.
     */
    private void updateScreenSize(){

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Values are pixels of the default display at the moment setupTabs runs; in this class
        // they are written nowhere else.
        ExitDialogHelper.screenWidth = size.x;
        ExitDialogHelper.screenHeight = size.y;
    }


    /**
     * With a network connection, sets isAppDataChecked and starts LoadAppDataTask. Without one, opens
     * SplashHomeActivity and finishes this activity.
     */
    public void loadAppData(){

        if (NetworkUtil.isNetworkAvailable(HomePageActivity.this)) {

            // Set before the task starts; onResume sets it back to false each time it starts a
            // reload.
            ExitDialogHelper.isAppDataChecked = true;
            new LoadAppDataTask(HomePageActivity.this).execute();

        } else {

            Intent intent = new Intent(HomePageActivity.this, SplashHomeActivity.class);
            startActivity(intent);
            // Finishing removes this activity from the back stack once the splash screen is
            // started.
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {

        // Does not call super, so the back key never closes this activity by itself; a new
        // AdDialog with a transparent window background is shown on every press.
        AdDialog adDialog = new AdDialog(HomePageActivity.this);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adDialog.show();
    }

    @Override
    public void onClick(View view) {

        if (view == backButton){

            Intent intent = new Intent(HomePageActivity.this,Splash_MenuActivity.class);
            startActivity(intent);
            finish();
        }
        else if (view == moreAppsButton){

            LinkOpener.openNextLink(this);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        bindViews();
        setClickListeners();

        // Runs after bindViews because it uses tabLayout. The categories present at this moment
        // decide the tabs; a later reload started in onResume does not rebuild them in this class.
        setupTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reload the data if any of the cached lists is empty
        if (ExitDialogHelper.categoryModels.size() == 0 || ExitDialogHelper.featuredCategories.size() == 0
                || ExitDialogHelper.adModelList.size() == 0){

            // All three lists are cleared even when only one was empty, so loadAppData starts from
            // empty lists.
            ExitDialogHelper.isAppDataChecked = false;

            ExitDialogHelper.categoryModels.clear();
            ExitDialogHelper.featuredCategories.clear();
            ExitDialogHelper.adModelList.clear();

            loadAppData();
        }
    }
}
