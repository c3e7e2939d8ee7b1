/*
 * Plain holder for one promoted app's fields. The setters are named after the stored fields, and
 * the getters are named for how the values are used. Two pairs of getters each read one field:
 * getAppLink and getAppUrl return appLink, and getImageUrl and getIconUrl return thumbImage.
 */
package com.bellelin.zombie.model;

/**
 * One promoted app from the splash JSON. Gson stores it, with its Base64 banner, under "full_ad_image".
 */
public class AdModel {
    private String appLink;
    private String thumbImage;
    private String fullThumbImage;
    private String packageName;
    private String name;
    /**
     * getBannerImage returns this Base64 text exactly as stored; nothing in this class decodes it.
     */
    private String imageBase64;

    public String getAppLink() {
        return appLink;
    }

    public String getAppUrl() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getImageUrl() {
        return thumbImage;
    }

    public String getIconUrl() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getFullThumbImage() {
        return fullThumbImage;
    }

    public void setFullThumbImage(String fullThumbImage) {
        this.fullThumbImage = fullThumbImage;
    }

    public String getAppPackage() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBannerImage() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }
}
