/*
 * Wraps one private SharedPreferences file, looked up by prefsName on every call. Each write
 * commits synchronously on the calling thread. Reads of missing keys give "" or 0, so a stored 0
 * or "" cannot be told from an absent key.
 */
package com.bellelin.zombie.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static String stickerCacheKey = "";

    private static String prefsName = "name_on_cake_shared_prefs";

    public static String countKey = "count";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        // commit() writes to disk before returning, so this blocks the caller until the value is
        // stored.
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static void removeKey(Context context, String key) {
        getPrefs(context).edit().remove(key).commit();
    }
}
