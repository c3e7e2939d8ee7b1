// Stand-in for the Facebook SDK's Profile (not served): the signed-in user's id.
package com.facebook;

public class Profile {
    static Profile current;
    private final String id;

    Profile(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public static Profile getCurrentProfile() {
        AccessToken.signIn();
        return current;
    }
}
