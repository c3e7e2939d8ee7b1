// Stand-in for the Facebook SDK's AccessToken (not served): the token of the signed-in user of the run.
package com.facebook;

import java.util.ArrayList;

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
        return current;
    }

    /** Takes the user and token from the run's settings; each change reaches the trackers. */
    public static void signIn() {
        String token = System.getProperty("facebook.token");
        String userId = System.getProperty("facebook.user.id");
        AccessToken oldToken = current;
        current = token == null ? null : new AccessToken(token);
        if (oldToken == null ? current != null : current == null || !oldToken.token.equals(token)) {
            for (AccessTokenTracker tracker : new ArrayList<>(AccessTokenTracker.trackers)) {
                tracker.onCurrentAccessTokenChanged(oldToken, current);
            }
        }
        Profile oldProfile = Profile.current;
        Profile.current = userId == null ? null : new Profile(userId);
        if (oldProfile == null ? Profile.current != null : Profile.current == null || !oldProfile.getId().equals(userId)) {
            for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.trackers)) {
                tracker.onCurrentProfileChanged(oldProfile, Profile.current);
            }
        }
    }
}
