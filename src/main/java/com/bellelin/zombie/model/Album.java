/*
 * Plain holder for one album. The photo list is created empty along with the object and returned
 * directly, so callers add photos to it in place.
 */
package com.bellelin.zombie.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A device album: one MediaStore bucket, its cover path and its photos.
 */
public class Album {
    /**
     * Can be set, but no getter reads it back.
     */
    private int id;
    private String name;
    private String coverPath;
    private List<Photo> photos = new ArrayList<>();

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
