package com.bellelin.zombie.instagram;

/**
 * Holds the access token that InstagramApp.authorize obtained.
 */
public class InstagramSession {
    String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Drops the token, so the user signs in again through authorize.
     */
    public void login() {
        accessToken = null;
    }
}
