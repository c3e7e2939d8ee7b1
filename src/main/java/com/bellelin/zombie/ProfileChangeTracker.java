/*
 * Saves the id of each new current profile under the "ProfileId" preference; when the profile
 * becomes null, the stored id is left unchanged.
 */
package com.bellelin.zombie;

import com.bellelin.zombie.util2.PrefsHelper;
import com.facebook.Profile;
import com.facebook.ProfileTracker;

class ProfileChangeTracker extends ProfileTracker {
    final MainApplication application;
    ProfileChangeTracker(MainApplication application) {
        this.application = application;
    }
    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        if (currentProfile != null) {
            PrefsHelper.putString(application.getApplicationContext(), "ProfileId", currentProfile.getId());
        }
    }
}
