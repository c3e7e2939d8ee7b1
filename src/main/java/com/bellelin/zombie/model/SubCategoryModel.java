/*
 * Carries one app entry as plain strings, filled one field at a time through setters. Nothing is
 * checked or converted, so numeric-looking fields such as position or star stay text. Name, icon
 * and app link are the only values other code can read back.
 */
package com.bellelin.zombie.model;

/**
 * One app of a category's "sub_category" list; "more_apps" entries fill ExitDialogHelper.moreAppsList.
 */
public class SubCategoryModel {
    private String id;
    private String appId;
    private String position;
    private String name;
    private String icon;
    /**
     * Rating and install range keep the raw text given, e.g. "4" and "1K", with no parsing.
     */
    private String star;
    private String installedRange;
    private String appLink;
    private String banner;

    public void setId(String id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setInstalledRange(String installedRange) {
        this.installedRange = installedRange;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
