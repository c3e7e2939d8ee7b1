package com.bellelin.zombie;

import android.view.View;

/**
 * Toolbar back of CropActivity: closes the screen.
 */
class ToolbarBackListener implements View.OnClickListener {
    final CropActivity activity;

    ToolbarBackListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
