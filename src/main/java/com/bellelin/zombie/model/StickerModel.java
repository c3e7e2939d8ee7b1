package com.bellelin.zombie.model;

/**
 * One sticker of a pack: the URL of its image, set from the JSON's "image" and read by the grid.
 */
public class StickerModel {
    private String image;

    public String getImageUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
