/*
 * Fetches the ad and app listing for this package in the background, then parses it on the main
 * thread into the static lists and flags on ExitDialogHelper and AppState. It then switches
 * SplashHomeActivity's layouts between showing and hiding the ads. doInBackground only stores the
 * raw body in response. All parsing and view changes happen in onPostExecute, which AsyncTask runs
 * on the UI thread after doInBackground returns. A status "1" reply refills the ad, category and
 * featured lists, caches the raw body in preferences and shows the ads. Both status branches start
 * AdImageCacheTask, which builds adList from adModelList.
 */
package com.bellelin.zombie;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.bellelin.zombie.adapter.AdAdapter;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.model.AdModel;
import com.bellelin.zombie.model.CategoryModel;
import com.bellelin.zombie.model.SubCategoryModel;
import com.bellelin.zombie.network.WebClient;
import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.PrefsHelper;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AdFetchTask extends AsyncTask<String, String, Void> {

    AdFetchTask(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... strings) {
        try {
            // The package name is appended unencoded; replaceAll only turns spaces into %20.
            String url = ("https://api.appcenter.example/art_work/api/AdvertiseNewApplicationsAppCenter/17/"
                    + activity.getPackageName()).replaceAll(" ", "%20");
            // Any failure here, whether from building the URL or from the request, leaves response
            // null, and onPostExecute's outer catch then handles it.
            this.response = WebClient.fetchUrl(new URL(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // An empty body skips parsing and takes the disabled path further down; a null body
            // throws on equals and lands in the outer catch.
            if (!this.response.equals("")) {
                try {
                    JSONObject json = new JSONObject(this.response);
                    // Any status other than the string "1" takes the else branch, which keeps the
                    // previously parsed lists.
                    if (json.getString("status").equals("1")) {
                        // The three lists are cleared before any parsing. A missing key later on
                        // therefore leaves them partly filled, and the inner catch swallows that
                        // exception, so the view updates and flags below are skipped.
                        ExitDialogHelper.adModelList.clear();
                        ExitDialogHelper.featuredCategories.clear();
                        ExitDialogHelper.categoryModels.clear();
                        // Only a status "1" body is cached under "splash_ad_data", and it is saved
                        // before it is known to parse fully.
                        PrefsHelper.putString(this.activity.activity, "splash_ad_data", this.response);
                        // data holds the ads; each entry needs app_link, thumb_image, name,
                        // full_thumb_image and package_name, or getString throws and parsing
                        // stops.
                        JSONArray dataArray = json.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject adJson = dataArray.getJSONObject(i);
                            // Entries for this app's own package are dropped: with five entries of
                            // which one is this app, adModelList ends with four.
                            if (!this.activity.getApplicationContext().getPackageName().equals(adJson.getString("package_name"))) {
                                AdModel adModel = new AdModel();
                                adModel.setAppLink(adJson.getString("app_link"));
                                adModel.setThumbImage(adJson.getString("thumb_image"));
                                adModel.setName(adJson.getString("name"));
                                adModel.setFullThumbImage(adJson.getString("full_thumb_image"));
                                adModel.setPackageName(adJson.getString("package_name"));
                                ExitDialogHelper.adModelList.add(adModel);
                            }
                        }
                        // Each app_center entry becomes a CategoryModel holding its sub_category
                        // items; every key read with getString or getJSONArray must exist, or the
                        // whole parse stops at that point.
                        JSONArray appCenterArray = json.getJSONArray("app_center");
                        for (int i = 0; i < appCenterArray.length(); i++) {
                            JSONObject categoryJson = appCenterArray.getJSONObject(i);
                            CategoryModel categoryModel = new CategoryModel();
                            categoryModel.setId(categoryJson.getString("id"));
                            categoryModel.setName(categoryJson.getString("name"));
                            categoryModel.setIsActive(categoryJson.getString("is_active"));
                            ArrayList<SubCategoryModel> subCategories = new ArrayList<>();
                            JSONArray subCategoryArray = categoryJson.getJSONArray("sub_category");
                            for (int j = 0; j < subCategoryArray.length(); j++) {
                                JSONObject subCategoryJson = subCategoryArray.getJSONObject(j);
                                SubCategoryModel subCategoryModel = new SubCategoryModel();
                                subCategoryModel.setId(subCategoryJson.getString("id"));
                                subCategoryModel.setAppId(subCategoryJson.getString("app_id"));
                                subCategoryModel.setPosition(subCategoryJson.getString("position"));
                                subCategoryModel.setName(subCategoryJson.getString("name"));
                                subCategoryModel.setIcon(subCategoryJson.getString("icon"));
                                subCategoryModel.setStar(subCategoryJson.getString("star"));
                                subCategoryModel.setInstalledRange(subCategoryJson.getString("installed_range"));
                                subCategoryModel.setAppLink(subCategoryJson.getString("app_link"));
                                subCategoryModel.setBanner(subCategoryJson.getString("banner"));
                                subCategories.add(subCategoryModel);
                            }
                            categoryModel.setSubCategories(subCategories);
                            ExitDialogHelper.categoryModels.add(categoryModel);
                        }
                        // home is parsed exactly like app_center but feeds featuredCategories
                        // instead of categoryModels.
                        JSONArray homeArray = json.getJSONArray("home");
                        for (int i = 0; i < homeArray.length(); i++) {
                            JSONObject homeJson = homeArray.getJSONObject(i);
                            CategoryModel homeCategory = new CategoryModel();
                            homeCategory.setId(homeJson.getString("id"));
                            homeCategory.setName(homeJson.getString("name"));
                            homeCategory.setIsActive(homeJson.getString("is_active"));
                            ArrayList<SubCategoryModel> homeSubCategories = new ArrayList<>();
                            JSONArray homeSubCategoryArray = homeJson.getJSONArray("sub_category");
                            for (int j = 0; j < homeSubCategoryArray.length(); j++) {
                                JSONObject homeSubCategoryJson = homeSubCategoryArray.getJSONObject(j);
                                SubCategoryModel homeSubCategory = new SubCategoryModel();
                                homeSubCategory.setId(homeSubCategoryJson.getString("id"));
                                homeSubCategory.setAppId(homeSubCategoryJson.getString("app_id"));
                                homeSubCategory.setPosition(homeSubCategoryJson.getString("position"));
                                homeSubCategory.setName(homeSubCategoryJson.getString("name"));
                                homeSubCategory.setIcon(homeSubCategoryJson.getString("icon"));
                                homeSubCategory.setStar(homeSubCategoryJson.getString("star"));
                                homeSubCategory.setInstalledRange(homeSubCategoryJson.getString("installed_range"));
                                homeSubCategory.setAppLink(homeSubCategoryJson.getString("app_link"));
                                homeSubCategory.setBanner(homeSubCategoryJson.getString("banner"));
                                homeSubCategories.add(homeSubCategory);
                            }
                            homeCategory.setSubCategories(homeSubCategories);
                            ExitDialogHelper.featuredCategories.add(homeCategory);
                        }
                        JSONArray moreAppsArray = json.getJSONArray("more_apps");
                        // Only the first "more_apps" entry is read, and its sub_category items
                        // replace ExitDialogHelper.moreAppsList. An empty array leaves moreAppsList
                        // as it was.
                        if (moreAppsArray.length() > 0) {
                            JSONObject moreAppsJson = moreAppsArray.getJSONObject(0);
                            ArrayList moreApps = new ArrayList();
                            JSONArray moreAppsSubCategoryArray = moreAppsJson.getJSONArray("sub_category");
                            for (int i = 0; i < moreAppsSubCategoryArray.length(); i++) {
                                JSONObject moreAppJson = moreAppsSubCategoryArray.getJSONObject(i);
                                SubCategoryModel moreApp = new SubCategoryModel();
                                moreApp.setId(moreAppJson.getString("id"));
                                moreApp.setAppId(moreAppJson.getString("app_id"));
                                moreApp.setPosition(moreAppJson.getString("position"));
                                moreApp.setName(moreAppJson.getString("name"));
                                moreApp.setIcon(moreAppJson.getString("icon"));
                                moreApp.setStar(moreAppJson.getString("star"));
                                moreApp.setInstalledRange(moreAppJson.getString("installed_range"));
                                moreApp.setAppLink(moreAppJson.getString("app_link"));
                                moreApp.setBanner(moreAppJson.getString("banner"));
                                moreApps.add(moreApp);
                            }
                            // Cleared only after all new items parsed, so a failure inside the
                            // loop leaves the old list intact.
                            ExitDialogHelper.moreAppsList.clear();
                            ExitDialogHelper.moreAppsList.addAll(moreApps);
                        }
                        // "native_add" must be present. Its image goes to AppState.nativeAdImageUrl and
                        // its playstore_link to AppState.nativeAdLink.
                        JSONObject nativeAdJson = json.getJSONObject("native_add");
                        Log.e("ATG", "arr_nativ_add-----" + nativeAdJson.toString());
                        AppState.nativeAdImageUrl = nativeAdJson.getString("image");
                        AppState.nativeAdLink = nativeAdJson.getString("playstore_link");
                        Log.e("ATG", "Image" + AppState.nativeAdImageUrl + " -----0---" + AppState.nativeAdLink);
                        // Reached only when every array and native_add parsed, so the ad views are
                        // shown and both flags are set only after a complete parse.
                        AdAdapter adAdapter = new AdAdapter(this.activity.activity, ExitDialogHelper.adModelList);
                        this.activity.adsRecyclerView.setAdapter(adAdapter);
                        this.activity.adViewLayout.setVisibility(View.VISIBLE);
                        this.activity.halfLogo.setVisibility(View.VISIBLE);
                        this.activity.adDataLayout.setVisibility(View.VISIBLE);
                        this.activity.noConnectionLayout.setVisibility(View.GONE);
                        ExitDialogHelper.isAdLoaded = true;
                        AppState.isMoreAppsEnabled = true;
                        // Starts caching the full thumbnails of the freshly filled adModelList.
                        new AdImageCacheTask(this.activity).execute("");
                    } else {
                        // On a non-"1" status the ad views are hidden, but the lists keep their
                        // previous contents and the thumbnail task still runs over them.
                        ExitDialogHelper.isAdLoaded = false;
                        AppState.isMoreAppsEnabled = false;
                        this.activity.adViewLayout.setVisibility(View.INVISIBLE);
                        this.activity.halfLogo.setVisibility(View.GONE);
                        new AdImageCacheTask(this.activity).execute("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // adList is filled only in AdImageCacheTask.onPostExecute, which cannot have run
                // yet for a task started above. An adList still empty from earlier therefore
                // starts one more task here. After a parse failure this is the only place a task
                // can start.
                if (ExitDialogHelper.adList.size() == 0) {
                    new AdImageCacheTask(this.activity).execute("");
                    return;
                }
                return;
            }
            // Empty response: ads are disabled and hidden, while adDataLayout and
            // noConnectionLayout are left unchanged.
            ExitDialogHelper.isAdLoaded = false;
            AppState.isMoreAppsEnabled = false;
            this.activity.adViewLayout.setVisibility(View.INVISIBLE);
            this.activity.halfLogo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, including a null response, hides the ad layout and logo.
            // isAdLoaded and isMoreAppsEnabled are left as they were.
            this.activity.adViewLayout.setVisibility(View.INVISIBLE);
            this.activity.halfLogo.setVisibility(View.GONE);
        }
    }

    /**
     * The owning splash screen, used for its views, its package name, and its activity field
     * passed as a context to PrefsHelper and AdAdapter.
     */
    final SplashHomeActivity activity;
    /**
     * Raw response body; null until the request in doInBackground succeeds.
     */
    String response;
}
