/*
 * Returns the display width in pixels from Resources.getSystem(), so it needs no Context.
 */
package com.bellelin.zombie.util2;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
