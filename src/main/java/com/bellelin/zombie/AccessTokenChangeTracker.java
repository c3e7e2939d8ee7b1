/*
 * A change tracker whose token callback does nothing; it only keeps the application reference
 * passed to its constructor.
 */
package com.bellelin.zombie;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class AccessTokenChangeTracker extends AccessTokenTracker {
    final MainApplication application;
    AccessTokenChangeTracker(MainApplication application) {
        this.application = application;
    }
    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
    }
}
