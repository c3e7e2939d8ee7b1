/*
 * Start screen that shows promoted apps in a three-column grid, built from JSON cached in
 * preferences, and switches to a no-connection layout when offline. onCreate finds the views,
 * records the screen size in ExitDialogHelper and wires the retry, start and native-ad clicks. It
 * then prepares the grid and parses the cached data into the shared ExitDialogHelper.adModelList
 * before starting AdImageCacheTask. Each onResume resets ExitDialogHelper.isAppDataChecked and
 * starts DatabaseCopyTask. Back presses open the exit dialog instead of leaving.
 */
package com.bellelin.zombie;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelin.zombie.database.DatabaseHelper;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.model.AdModel;
import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.NetworkUtil;
import com.bellelin.zombie.util2.PrefsHelper;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashHomeActivity extends android.support.v7.app.AppCompatActivity {
    Activity activity;
    LinearLayout adDataLayout;
    public static InputStream inputStream;
    LinearLayout adViewLayout;
    LinearLayout noConnectionLayout;
    /**
     * Created during field initialisation with the activity as its context, before onCreate runs.
     */
    final DatabaseHelper databaseHelper = new DatabaseHelper(this);
    private com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics;
    ImageView halfLogo;
    ImageView ntvAdsImage;
    RecyclerView adsRecyclerView;
    TextView retryText;
    private Button startButton;

    private void setClickListeners() {
        this.retryText.setOnClickListener(new RetryClickListener(this));
        this.startButton.setOnClickListener(new StartClickListener(this));
        this.ntvAdsImage.setOnClickListener(new NtvAdsClickListener(this));
    }

    private void findViews() {
        this.adViewLayout = (LinearLayout) findViewById(R.id.ll_adview);
        this.adDataLayout = (LinearLayout) findViewById(R.id.ll_ad_data);
        this.noConnectionLayout = (LinearLayout) findViewById(R.id.ll_no_connection);
        this.retryText = (TextView) findViewById(R.id.tv_retry_start);
        this.adsRecyclerView = (RecyclerView) findViewById(R.id.rv_load_ads);
        this.startButton = (Button) findViewById(R.id.start);
        this.halfLogo = (ImageView) findViewById(R.id.iv_half_logo);
        this.ntvAdsImage = (ImageView) findViewById(R.id.iv_ntvads);
    }

    /**
     * Stores the display size in pixels in ExitDialogHelper's static fields, where code without a
     * reference to this activity can read it.
     */
    private void setScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width goes into screenWidth and height into screenHeight. A 1080x1920 display stores
        // 1080 and 1920.
        ExitDialogHelper.screenWidth = size.x;
        ExitDialogHelper.screenHeight = size.y;
    }

    /**
     * The layout listener is added only while the tree observer is alive, since adding to a dead
     * observer throws.
     */
    private void setupRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.adsRecyclerView.setLayoutManager(gridLayoutManager);
        ViewTreeObserver viewTreeObserver = this.adsRecyclerView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new SplashLayoutListener(this));
        }
    }

    /**
     * Reads "splash_ad_data", which must be an object with a "data" array whose entries each have
     * the five keys used below. Clearing first keeps a second parse from duplicating entries. A
     * missing key throws JSONException and ends the loop, keeping the entries added so far and
     * skipping AdImageCacheTask. Example: three entries, one of them for this app, yield two
     * models.
     */
    private void parseAdData() {
        String adDataJson = PrefsHelper.getString(this, "splash_ad_data");
        Log.e("TAG", "jsonFavorites :" + adDataJson);
        ExitDialogHelper.adModelList.clear();
        try {
            JSONArray jsonArray = new JSONObject(adDataJson).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataObject = jsonArray.getJSONObject(i);
                // Skip the entry that advertises this app itself
                if (!this.getApplicationContext().getPackageName().equals(dataObject.getString("package_name"))) {
                    AdModel adModel = new AdModel();
                    adModel.setAppLink(dataObject.getString("app_link"));
                    adModel.setThumbImage(dataObject.getString("thumb_image"));
                    adModel.setFullThumbImage(dataObject.getString("full_thumb_image"));
                    adModel.setPackageName(dataObject.getString("package_name"));
                    adModel.setName(dataObject.getString("name"));
                    ExitDialogHelper.adModelList.add(adModel);
                }
            }
            // Reached only when the whole array has been parsed without an exception.
            new AdImageCacheTask(this).execute(new String[]{""});
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * super is not called, so back never closes this screen directly; the exit dialog handles
     * that.
     */
    public void onBackPressed() {
        ExitDialogHelper.showExitDialog(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_home);
        this.activity = this;
        firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        findViews();
        setScreenSize();
        setClickListeners();
        setupRecycler();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 3);
        this.adsRecyclerView.setLayoutManager(gridLayoutManager);
        Log.e("TAG", "SPLASH_AD_DATA :" +  PrefsHelper.getString(this, "splash_ad_data"));
        // An empty string means nothing is cached, so parsing is skipped and adModelList keeps
        // whatever it already held.
        if (!PrefsHelper.getString(this, "splash_ad_data").equals("")) {
            parseAdData();
        }
        // Offline, the flags read by other screens are cleared and the no-connection layout and
        // half logo are shown; Splash_MenuActivity then disables its more-apps tile. Online, the
        // layouts stay as inflated.
        if (!NetworkUtil.isConnected(activity)) {
            ExitDialogHelper.isAdLoaded = false;
            AppState.isMoreAppsEnabled = false;
            this.adViewLayout.setVisibility(View.VISIBLE);
            this.halfLogo.setVisibility(View.VISIBLE);
            this.adDataLayout.setVisibility(View.GONE);
            this.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every return to this screen, so DatabaseCopyTask starts each time, after
     * isAppDataChecked has been reset.
     */
    public void onResume() {
        Log.e("tag", "on resume");
        ExitDialogHelper.isAppDataChecked = false;
        super.onResume();
        new DatabaseCopyTask(this).execute(new String[]{""});
    }
}
