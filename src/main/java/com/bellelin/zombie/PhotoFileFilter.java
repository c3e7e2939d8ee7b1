package com.bellelin.zombie;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the saved photos of the app's folder: files ending in .jpg, .jpeg or .png, any case.
 */
public class PhotoFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase();
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
    }
}
