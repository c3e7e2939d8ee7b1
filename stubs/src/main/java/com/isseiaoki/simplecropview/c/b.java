// Stand-in for SimpleCropView's picker-result helper (com.isseiaoki:simplecropview, not served).
package com.isseiaoki.simplecropview.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class b {
    /** The picked image's Uri from a picker result. */
    public static Uri a(Context context, Intent intent) {
        return intent.getData();
    }
}
