// Stand-in for the Facebook SDK's LoginManager (not served): signs in the run's user (system properties
// facebook.user.id, facebook.token) at once, without any dialog; no user set leaves the app signed out.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken.signIn();
    }
}
