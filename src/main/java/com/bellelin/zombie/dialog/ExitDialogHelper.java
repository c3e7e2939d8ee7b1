/*
 * Builds and shows the exit dialog, and keeps app-wide static state that other screens read and
 * write, such as the first-run flag, the screen size and the category and ad lists. showExitDialog
 * creates a new untitled dialog on each call, sizes it to the screen and wires its three buttons.
 * tv_no goes to ExitConfirmListener, which clears part of this state and finishes the activity.
 * tv_yes goes to ExitCancelListener, and tv_rate goes to ExitRateListener.
 */
package com.bellelin.zombie.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellelin.zombie.R;
import com.bellelin.zombie.model.AdModel;
import com.bellelin.zombie.model.CategoryModel;
import com.bellelin.zombie.model.SubCategoryModel;
import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

public class ExitDialogHelper {
    /**
     * These stay zero until some code assigns them; nothing here measures the screen.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static String instagramUserId;
    public static String instagramAccessToken;

    /**
     * Computed once when the class loads, as a folder directly under the external storage root.
     */
    public static final String storageFolder = Environment.getExternalStorageDirectory().getPath() + File.separator + "Man Suuit Photo Editor";
    /**
     * CropButtonListener reads this to decide whether leaving the crop screen relaunches
     * Splash_MenuActivity.
     */
    public static boolean isFirstRun = true;
    public static String imageUrl;
    public static ArrayList<AdModel> adList = new ArrayList<>();
    public static boolean isAdLoaded = false;
    public static int selectedPosition;
    public static ArrayList<AdModel> adModelList = new ArrayList<>();
    public static ArrayList<SubCategoryModel> categoryList = new ArrayList<>();
    public static ArrayList<CategoryModel> categoryModels = new ArrayList<>();

    public static ArrayList<CategoryModel> featuredCategories = new ArrayList<>();
    public static ArrayList<SubCategoryModel> moreAppsList = new ArrayList<>();
    public static boolean isAppDataChecked = false;
    public static Boolean isPremiumFlag = false;
    public static String currentScreen = "HOME";
    public static int currentTab = 0;

    public static void showExitDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is the system display width minus 50 pixels, so 1080 becomes 1030, leaving a
        // margin; the height follows the content.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() - 50, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvRate = (TextView) dialog.findViewById(R.id.tv_rate);
        TextView tvYes = (TextView) dialog.findViewById(R.id.tv_yes);
        TextView tvNo = (TextView) dialog.findViewById(R.id.tv_no);
        // tv_yes is enabled only while AppState.isMoreAppsEnabled is set.
        if (!AppState.isMoreAppsEnabled) {

            tvYes.setEnabled(false);
        } else {

            tvYes.setEnabled(true);
        }
        tvNo.setOnClickListener(new ExitConfirmListener(dialog, activity));

        tvYes.setOnClickListener(new ExitCancelListener(dialog, activity));

        tvRate.setOnClickListener(new ExitRateListener(dialog, activity));


        if (dialog.isShowing()) {
            dialog.cancel();
        } else {
            dialog.show();
        }
    }
}
