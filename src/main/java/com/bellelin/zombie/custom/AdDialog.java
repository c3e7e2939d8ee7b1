/*
 * Exit dialog that shows a three-column grid of ads plus exit, cancel and more-apps controls. Ad
 * data and screen size come from static fields in ExitDialogHelper, so these must be filled before
 * the dialog is created. onCreate sets the layout, then looks up the views, then attaches
 * listeners, then builds the ads, because each step uses fields the one before it filled. Exit
 * opens Splash_MenuActivity and finishes the host activity. The other two controls only close the
 * dialog, the more-apps image after opening a link.
 */
package com.bellelin.zombie.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bellelin.zombie.LinkOpener;
import com.bellelin.zombie.R;
import com.bellelin.zombie.Splash_MenuActivity;
import com.bellelin.zombie.dialog.ExitDialogHelper;

import java.util.ArrayList;

public class AdDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    private ImageView moreAppsImage;
    private RecyclerView adsList;
    private CardView cardView;
    public Button exitButton;
    public Button cancelButton;

    public AdDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private void findViews() {
        adsList = (RecyclerView) findViewById(R.id.rv_load_ads);
        cardView = (CardView) findViewById(R.id.card_view);
        moreAppsImage = (ImageView) findViewById(R.id.iv_more_apps);
        exitButton = (Button) findViewById(R.id.btn_exit);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
    }

    private void setListeners() {
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        moreAppsImage.setOnClickListener(this);
    }

    private void setupAds() {
        // The card takes 75% of the screen height and 90% of the width. For example, a 1000 x 2000
        // screen gives 900 x 1500.
        cardView.getLayoutParams().height = (int) (ExitDialogHelper.screenHeight * .75);
        cardView.getLayoutParams().width = (int) (ExitDialogHelper.screenWidth * .9);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        adsList.setLayoutManager(gridLayoutManager);
        // Ads are shown in reverse order of the shared list
        ArrayList list = new ArrayList<>();
        for (int i = ExitDialogHelper.adModelList.size() - 1; i >= 0; i--) {
            list.add(ExitDialogHelper.adModelList.get(i));
        }
        AdAdapter adAdapter = new AdAdapter(this, activity, list);
        adsList.setAdapter(adAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more_apps:
                LinkOpener.openNextLink(getContext());
                break;
            case R.id.btn_exit:
                dismiss();
                // The host activity is finished after the menu starts, so going back does not
                // return to it.
                Intent intent = new Intent(activity, Splash_MenuActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
        // This runs after every case, so the more-apps tap, which has no dismiss of its own, also
        // closes the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, or Android throws when the
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        findViews();
        setListeners();
        setupAds();
    }
}
