/*
 * Answers whether the device has an active network that is connected; isConnected is a second
 * entry point to the same check.
 */
package com.bellelin.zombie.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * True when there is an active, connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null NetworkInfo means no active network and counts as offline; a network that is
        // present but not yet connected also gives false.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
