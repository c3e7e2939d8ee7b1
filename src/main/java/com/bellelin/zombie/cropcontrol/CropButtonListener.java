/*
 * Handles every button on the crop screen through one switch on view id. Each branch acts on the
 * owner fragment's cropImageView: it rotates the image, changes the crop frame mode, starts the
 * crop through the permission check, or leaves the screen. Ids not listed fall through and do
 * nothing. The back branch casts the host activity to CropImageActivity1, so the fragment must be
 * attached to that activity type or the cast throws.
 */
package com.bellelin.zombie.cropcontrol;

import android.content.Intent;
import android.view.View;

import com.bellelin.zombie.CropImageActivity1;
import com.bellelin.zombie.R;
import com.bellelin.zombie.Splash_MenuActivity;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.isseiaoki.simplecropview.CropImageView;

class CropButtonListener implements View.OnClickListener {

    final CropFragment owner;

    CropButtonListener(CropFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // On the first run, leaving the crop screen relaunches Splash_MenuActivity with
                // NEW_TASK and CLEAR_TOP, which clears activities above an existing instance in
                // the task, and then the crop activity finishes. Otherwise it only finishes.
                if (ExitDialogHelper.isFirstRun) {
                    Intent mainIntent = new Intent(owner.getActivity(), Splash_MenuActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    owner.startActivity(mainIntent);
                    ((CropImageActivity1) owner.getActivity()).finish();
                    break;
                }
                ((CropImageActivity1) owner.getActivity()).finish();
                break;
            case R.id.buttonRotateLeft:
                // Left and right rotation turn the image a quarter turn in opposite directions.
                owner.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                owner.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.buttonDone:
                // Cropping goes through CropPermissionHelper, which calls owner.cropImage()
                // directly only when its first check passes and otherwise asks for permission.
                CropPermissionHelper.startCropWithPermission(owner);
                break;
            case R.id.buttonFitImage:
                // Each mode button replaces the frame mode on the same view, so the view keeps
                // only the last choice.
                owner.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.button1_1:
                owner.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.button3_4:
                owner.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.button4_3:
                owner.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button9_16:
                owner.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.button16_9:
                owner.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.buttonCustom:
                // Unlike the other ratio buttons, this calls the view's a method with 7 and 5
                // rather than setCropMode.
                owner.cropImageView.a(7, 5);
                break;
            case R.id.buttonFree:
                owner.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.buttonCircle:
                owner.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case R.id.buttonShowCircleButCropAsSquare:
                owner.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                break;
        }
    }
}
