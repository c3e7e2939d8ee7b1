package com.bellelin.zombie.util2;

import android.view.ViewGroup;

public class LayoutHelper {
    /**
     * Lets the root layout span at least the full screen width.
     */
    public static void applyLayout(ViewGroup root) {
        root.setMinimumWidth(ScreenUtils.getScreenWidth());
    }
}
