package com.bellelin.zombie.model;

/**
 * The image URL of a sticker kept for the offline list.
 */
public class OfflineModel {
    private String image;

    public void setImage(String image) {
        this.image = image;
    }
}
