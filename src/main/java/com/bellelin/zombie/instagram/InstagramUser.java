package com.bellelin.zombie.instagram;

/**
 * The signed-in Instagram user.
 */
public class InstagramUser {
    public String id;
}
