// Stand-in for the Facebook SDK's FacebookSdk (not served): a new application (process) starts with no trackers and
// signs in the run's user, if the system properties facebook.user.id and facebook.token name one.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        if (applicationContext == context.getApplicationContext()) {
            return;
        }
        applicationContext = context.getApplicationContext();
        AccessTokenTracker.trackers.clear();
        ProfileTracker.trackers.clear();
        AccessToken.current = null;
        Profile.current = null;
        AccessToken.signIn();
    }
}
