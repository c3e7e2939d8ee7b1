package com.bellelin.zombie.StickerView;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * One sticker on the editor: its drawable and where it sits (translation and scale).
 */
public class StickerItem {
    Drawable drawable;
    final Matrix matrix = new Matrix();
    boolean placed;

    public StickerItem(Drawable drawable) {
        this.drawable = drawable;
    }
}
