/*
 * Writes info-level log lines, under the tag "AndroidInstagram" when none is given.
 */
package com.bellelin.zombie.util;

import android.util.Log;

public class Logger {

    public static void info(String log) {
        info("AndroidInstagram", log);
    }

    public static void info(String tag, String log) {
        Log.i(tag, log);
    }
}
