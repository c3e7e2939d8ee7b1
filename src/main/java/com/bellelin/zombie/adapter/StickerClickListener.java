/*
 * Picks a tapped sticker for the calling screen. If the row shows an image, it stores the image as
 * a BitmapDrawable in AppState, sets the picked flag and finishes the adapter's context, which
 * must be an Activity.
 */
package com.bellelin.zombie.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bellelin.zombie.util2.AppState;

class StickerClickListener implements View.OnClickListener {
    final StickerViewHolder holder;
    final StickerAdapter adapter;
    StickerClickListener(StickerAdapter adapter, StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if (holder.stickerImage.getDrawable() != null) {
            AppState.pickedSticker = ((BitmapDrawable) holder.stickerImage.getDrawable());
            AppState.isStickerPicked = true;
            ((Activity) adapter.context).finish();
        }
    }
}
