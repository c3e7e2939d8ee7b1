package com.google.firebase.analytics;

import android.content.Context;

// Stand-in for Firebase's FirebaseAnalytics (not served): records nothing.
public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
