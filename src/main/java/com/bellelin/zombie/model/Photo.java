package com.bellelin.zombie.model;

/**
 * A device photo: its MediaStore id, file path and album (bucket) name.
 */
public class Photo {
    private int id;
    private String path;
    private String albumName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}
