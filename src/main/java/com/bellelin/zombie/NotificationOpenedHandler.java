/*
 * Reads a launch URL and an icon value from the callback's result and logs both. When the URL is
 * not null, it opens the URL with an ACTION_VIEW intent started from the application.
 */
package com.bellelin.zombie;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class NotificationOpenedHandler implements com.onesignal.bw {
    final MainApplication application;
    public NotificationOpenedHandler(MainApplication application) {
        this.application = application;
    }
    @Override
    public void a(com.onesignal.aw result) {
        String launchUrl = result.a.d.k;
        String smallIcon = result.a.d.g;
        Log.e("smallIcon", "---->" + smallIcon);
        Log.e("launchURL", "0------->" + launchUrl);
        if (launchUrl != null) {
            Log.d("", "Launch URL: " + launchUrl);
            try {
                // The intent is started from the application rather than from an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required; CLEAR_TOP and NO_ANIMATION are added too.
                application.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(launchUrl)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
            } catch (ActivityNotFoundException e) {
                // No installed app opens this URL, so the tap opens nothing.
                Log.e("launchURL", "no app for " + launchUrl);
            }
        }
    }
}
