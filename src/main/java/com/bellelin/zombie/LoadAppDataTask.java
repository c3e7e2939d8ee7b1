/*
 * Refreshes the shared app-center lists for the home page on the AsyncTask's usual threads.
 * onPreExecute shows a progress dialog stored on the activity, and doInBackground downloads this
 * package's JSON as text. onPostExecute dismisses the dialog and parses the text. Only a "status"
 * of "1" clears and refills the static lists in ExitDialogHelper and then calls setupTabs; any
 * other status leaves them as they were. A parse error partway through stops the refill where it
 * failed and skips setupTabs. addCategories and subCategories turn the nested JSON into model
 * objects.
 */
package com.bellelin.zombie;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.model.AdModel;
import com.bellelin.zombie.model.CategoryModel;
import com.bellelin.zombie.model.SubCategoryModel;
import com.bellelin.zombie.network.WebClient;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app-center data AdFetchTask fetches, refills ExitDialogHelper's ad, category and
 * home lists and rebuilds the tabs of the home page.
 */
class LoadAppDataTask extends AsyncTask<Void, Void, String> {
    final HomePageActivity activity;

    LoadAppDataTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Kept on the activity so onPostExecute can dismiss it; the true argument makes it
        // indeterminate.
        activity.progressDialog = ProgressDialog.show(activity, "", "Loading...", true);
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // Spaces become %20 before the URL is built. Any failure returns an empty string,
            // which JSONObject rejects in onPostExecute, so nothing is refilled.
            return WebClient.fetchUrl(new URL(("https://api.appcenter.example/art_work/api/AdvertiseNewApplicationsAppCenter/17/"
                    + activity.getPackageName()).replaceAll(" ", "%20")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // Dismissed before parsing, so the dialog closes even for an empty or invalid response.
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("status").equals("1")) {
                // All three lists are emptied before any is refilled, so entries do not pile up
                // across repeated loads.
                ExitDialogHelper.adModelList.clear();
                ExitDialogHelper.categoryModels.clear();
                ExitDialogHelper.featuredCategories.clear();
                JSONArray dataArray = json.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject adJson = dataArray.getJSONObject(i);
                    // This app's own entry is left out, as in AdFetchTask.
                    if (!activity.getPackageName().equals(adJson.getString("package_name"))) {
                        AdModel adModel = new AdModel();
                        adModel.setAppLink(adJson.getString("app_link"));
                        adModel.setThumbImage(adJson.getString("thumb_image"));
                        adModel.setName(adJson.getString("name"));
                        adModel.setFullThumbImage(adJson.getString("full_thumb_image"));
                        adModel.setPackageName(adJson.getString("package_name"));
                        ExitDialogHelper.adModelList.add(adModel);
                    }
                }
                // A missing "app_center" or "home" key throws here, after the ad list is already
                // rebuilt, so setupTabs is skipped.
                addCategories(json.getJSONArray("app_center"), ExitDialogHelper.categoryModels);
                addCategories(json.getJSONArray("home"), ExitDialogHelper.featuredCategories);
                // As in AdFetchTask, the first "more_apps" entry's items replace the more-apps links.
                JSONArray moreAppsArray = json.getJSONArray("more_apps");
                // An empty "more_apps" array keeps the previous more-apps list rather than
                // emptying it.
                if (moreAppsArray.length() > 0) {
                    ExitDialogHelper.moreAppsList.clear();
                    ExitDialogHelper.moreAppsList.addAll(subCategories(moreAppsArray.getJSONObject(0).getJSONArray("sub_category")));
                }
                activity.setupTabs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one CategoryModel per element, in array order, with its sub-categories built by
     * subCategories. A missing field throws out to onPostExecute, and the elements already
     * appended stay in the list.
     */
    private static void addCategories(JSONArray array, ArrayList<CategoryModel> list) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject categoryJson = array.getJSONObject(i);
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setId(categoryJson.getString("id"));
            categoryModel.setName(categoryJson.getString("name"));
            categoryModel.setIsActive(categoryJson.getString("is_active"));
            categoryModel.setSubCategories(subCategories(categoryJson.getJSONArray("sub_category")));
            list.add(categoryModel);
        }
    }

    /**
     * Builds a fresh list on each call, reading every field with getString; an empty array yields
     * an empty list.
     */
    private static ArrayList<SubCategoryModel> subCategories(JSONArray subCategoryArray) throws JSONException {
        ArrayList<SubCategoryModel> subCategories = new ArrayList<>();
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
        return subCategories;
    }
}
