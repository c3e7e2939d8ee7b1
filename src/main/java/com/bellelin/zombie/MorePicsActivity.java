/*
 * Shows a list of other apps, each row holding an icon, a name and a short description, together
 * with a banner ad. onCreate picks the data source. With a network it requests the list over HTTP
 * through MorePicsResponseHandler while a progress dialog is shown. Without one,
 * populateOfflineApps rebuilds the rows from the JSON string saved under the
 * "offline_morepics_api" preference. A row for this app's own package is kept in the list but
 * hidden, and onPause dismisses any open progress dialog.
 */
package com.bellelin.zombie;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.NetworkUtil;
import com.bellelin.zombie.util2.PrefsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.AsyncHttpClient;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MorePicsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView shareButton;
    LinearLayout appContainer;

    /**
     * Shown by fetchMoreApps and dismissed in onPause; null until the first fetch.
     */
    ProgressDialog progressDialog;


    private FirebaseAnalytics analytics;

    private void loadBannerAd(){

        try {

            // Any failure, including a missing adView, is printed and leaves the screen without a
            // banner.
            final AdView adView = (AdView) findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder()
                    .b(AdRequest.DEVICE_ID_EMULATOR)
                    .b("6629052700DE93BF5E25A34D46AB8D03")
                    .b("A2256D5654F4F274C1ACB6DE338E3E37")
                    .b("2E4C00EE9959AC67D3372504F44CC93D")
                    .b("74527FD0DD7B0489CFB68BAED192733D")

                    .b("77CEFF0EEE993ADEC1334EBAD1CE3591")
                    .b("0D151F430D072F8E1DAA035420E0A955")
                    .b("964E578AD387AB3E509F9792E73BBA25")
                    .b("53A3C3F91BC9BD0E0D856F53E6398800")
                    .b("8A188E0C7B18819160E9C64D672BFC5B")
                    .b("7377159F8453DCC60F4109F19FA52FFE")
                    .b("356CABE2C97DFC8A4879D626056B7603")
                    .b("666B3DD5220F1674F5E2465401A40926")
                    .b("EC45B6A428CFB26E69ED771307C929D3")
                    .b("0EC0223576DDAE9A55E86413E40CB519")
                    .b("57F79C5C7A1167A5E2588106C4B70921")
                    .b("2D93CC33EEC1E93EC22372A6241036C0")
                    .b("2033F73D26DDCBE8172C3AAE693AFCEC")
                    .b("AB299490A48D7DB5EC1A6868BF58CCB5")

                    .b("67F459F428BA080AC0E5D48751A42AD7")
                    .b("03E2207FBED3E8811B414918D8077E25")
                    .b("74527FD0DD7B0489CFB68BAED192733D")
                    .b("7D27AE6CC478DBF13BAEFEB9F873562B")
                    .b("E65765D74A642A5F0993F9107AE0B307")
                    .b("86021572C8EFA2DD0DB69DB2BA2CA050")
                    .b("EC0086E4DD57398BD70018389A92BB9A")
                    .b("790037035108AEA31323422EBA149D03")
                    .b("3A9619098ED320FC729B6ED2972C7536")

                    .b("65B441DD003840F64A6DD2C4AB4911DC")
                    .b("7377159F8453DCC60F4109F19FA52FFE")
                    .b("6951A7DFDC016130A7C94F5568794431")
                    .b("AE74B0C567C2121A613144D22D3B0554")
                    .b("657179176DE7AB836E2FEBEE00545FD4")

                    .b("11CA164E3762550679794A4B095403CF")
                    .b("356CABE2C97DFC8A4879D626056B7603")
                    .b("2E4C00EE9959AC67D3372504F44CC93D")
                    .b("076EC3E651A02E0D784D945C87403754")
                    .b("AFF397B91F673FA9A2AACA12C927AE7A")
                    .b("A8E9A196F502E1A809E5AFA68FEB6B64")
                    .build();

            adView.loadAd(adRequest);

            // MorePicsAdListener receives both this activity and the banner view.
            adView.setAdListener(new MorePicsAdListener(MorePicsActivity.this, adView));

        } catch (Exception e) {

            e.printStackTrace();

        }

    }


    private void fetchMoreApps() {

        // Indeterminate and not cancelable, so the dialog stays until code dismisses it, as
        // onPause does.
        progressDialog = ProgressDialog.show(MorePicsActivity.this, "", "Loading...", true, false);
        progressDialog.show();

        AsyncHttpClient client = new AsyncHttpClient();
        String api = "https://admin.appvendor.example/art_work/api/moreApp/10";
        // Asynchronous: this returns at once, and MorePicsResponseHandler receives the response
        // along with this activity.
        client.get(api, new MorePicsResponseHandler(MorePicsActivity.this));
    }


    final void populateOfflineApps(){

        // An empty string means nothing was cached. Any other value must hold a JSON object with a
        // "data" array of rows.
        String offlineJsonString = PrefsHelper.getString(this, "offline_morepics_api");

        Log.e("TAG", "offline_morepics :"+offlineJsonString);

        if (PrefsHelper.getString(this, "offline_morepics_api").equals("")) {

            // Posted through runOnUiThread, so the alert is shown on the main thread even if this
            // method is called from another thread.
            MorePicsActivity.this.runOnUiThread(new ShowNoInternetAlert(MorePicsActivity.this));

        }
        else {

            JSONObject jsonObject;

            try {

                jsonObject = new JSONObject(offlineJsonString);

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Cleared only after the JSON object and its "data" array have parsed, so
                // malformed JSON leaves the existing rows in place.
                appContainer.removeAllViews();

                for (int i=0; i<jsonArray.length(); i++){

                    Log.e("JsonArray", "" + jsonArray.get(i));

                    // Each row needs "icon" and "package_name", and other apps also need "name"
                    // and "short_description". A missing key throws JSONException, which ends the
                    // loop and keeps the rows already added.
                    JSONObject row_object = jsonArray.getJSONObject(i);

                    Log.e("row_object", "" + row_object);

                    String iconUrl = row_object.getString("icon");

                    Log.e("TAG", "icon :"+row_object.getString("icon"));

                    String packageName = row_object.getString("package_name");


                    // Inflated with no parent, so the row's root layout params from the XML are
                    // not applied.
                    final View itemView = getLayoutInflater().inflate(R.layout.more_app_rowview, null);
                    final ProgressBar progressBar = (ProgressBar)itemView.findViewById(R.id.progressBar);
                    ImageView appIcon = (ImageView)itemView.findViewById(R.id.app_image);
                    final TextView appTitle = (TextView)itemView.findViewById(R.id.app_name);
                    final TextView appDescription = (TextView)itemView.findViewById(R.id.tv_decription);

                    // The icon side is 18% of AppState.screenWidth, truncated. For example, 1080 *
                    // 0.18 = 194.4 gives 194.
                    appIcon.getLayoutParams().height = (int)(AppState.screenWidth * 0.18);
                    appIcon.getLayoutParams().width = (int)(AppState.screenWidth * 0.18);

                    // The view id is the row's index in "data", hidden rows included.
                    itemView.setId(i);

                    // Hide this app itself from the list
                    if (getApplicationContext().getPackageName().equals(packageName)){

                        // The hidden row is still added below, so view positions and ids keep
                        // matching the JSON indices.
                        itemView.setVisibility(View.GONE);

                    }else{

                        // With NetworkPolicy.OFFLINE, Picasso loads the icon from its cache only
                        // and makes no network request, so an icon that was never cached does not
                        // load. MorePicsProgressCallback gets this row's progress bar.
                        Picasso.with(MorePicsActivity.this)
                                .load(iconUrl)
                                .networkPolicy(NetworkPolicy.OFFLINE)
                                .into(appIcon, new MorePicsProgressCallback(MorePicsActivity.this, progressBar));

                        appTitle.setText(row_object.getString("name"));
                        appDescription.setText(row_object.getString("short_description"));

                        // Each listener keeps its own row JSON and package name.
                        itemView.setOnClickListener(new MorePicsItemClickListener(MorePicsActivity.this, row_object, packageName));
                    }

                    appContainer.addView(itemView);
                }
            }

            catch (JSONException ex){}
        }
    }


    @Override
    public void onBackPressed() {
        // Also reached from the on-screen back button through onClick.
        super.onBackPressed();

        finish();
    }


    @Override
    public void onClick(View view) {

        if (view == backButton){

            onBackPressed();
        }
        else if (view == shareButton){

            // The share button acts only while AppState.isMoreAppsEnabled is set. Otherwise the tap
            // does nothing.
            if (AppState.isMoreAppsEnabled) {

                LinkOpener.openNextLink(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_pics);

        analytics = FirebaseAnalytics.getInstance(this);

        AppState.isSaved = true;

        appContainer = (LinearLayout) findViewById(R.id.ll_app_view);

        backButton = (ImageView) findViewById(R.id.iv_back_more_pics);
        shareButton = (ImageView)findViewById(R.id.iv_share_app);

        loadBannerAd();

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // The source is chosen once per creation; a later change in network state does not switch
        // it.
        if (NetworkUtil.isNetworkAvailable(MorePicsActivity.this)) {
            fetchMoreApps();
        } else {
            populateOfflineApps();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismissing here keeps the dialog, which the user cannot cancel, from staying on screen
        // after the user leaves.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }


}
