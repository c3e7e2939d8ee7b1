// Stand-in for the Facebook SDK's AccessToken (not served): the token of the run's signed-in user, read from the system
// properties facebook.token and facebook.user.id whenever the SDK is asked; a change reaches the trackers.
package com.facebook;

import java.util.ArrayList;
import java.util.Objects;

public class AccessToken {
    static AccessToken current;
    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        signIn();
        return current;
    }

    public static void signIn() {
        String token = System.getProperty("facebook.token");
        String userId = System.getProperty("facebook.user.id");
        AccessToken oldToken = current;
        if (!Objects.equals(oldToken == null ? null : oldToken.token, token)) {
            current = token == null ? null : new AccessToken(token);
            for (AccessTokenTracker tracker : new ArrayList<>(AccessTokenTracker.trackers)) {
                tracker.onCurrentAccessTokenChanged(oldToken, current);
            }
        }
        Profile oldProfile = Profile.current;
        if (!Objects.equals(oldProfile == null ? null : oldProfile.getId(), userId)) {
            Profile.current = userId == null ? null : new Profile(userId);
            for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.trackers)) {
                tracker.onCurrentProfileChanged(oldProfile, Profile.current);
            }
        }
    }
}
