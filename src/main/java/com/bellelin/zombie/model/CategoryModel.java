/*
 * Holds one category's id, name and active flag as strings, plus the list of its apps; the name
 * and the app list are the values other code can read back.
 */
package com.bellelin.zombie.model;

import java.util.ArrayList;

/**
 * One app-center category ("app_center" or "home" entry) with its apps.
 */
public class CategoryModel {
    private String id;
    private String name;
    private String isActive;
    /**
     * Starts as an empty list, so getSubCategories returns a list even if no setter ran;
     * setSubCategories stores the caller's list itself, so later changes to either list show in
     * both.
     */
    private ArrayList<SubCategoryModel> subCategories = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public ArrayList<SubCategoryModel> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(ArrayList<SubCategoryModel> subCategories) {
        this.subCategories = subCategories;
    }
}
