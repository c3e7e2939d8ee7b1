package com.bellelin.zombie.util2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bellelin.zombie.StickerView.StickerItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * State shared across screens through mutable static fields. It is lost when the process dies, and
 * access is not synchronised.
 */
public class AppState {
    public static String selectedPath;
    public static int cropCount = 0;
    public static int pickCount = 0;
    public static int saveCount = 0;
    public static boolean isCropped = false;
    public static boolean isSaved = false;
    public static boolean isLoading = false;
    public static boolean isPremium = false;
    public static boolean isRated = false;
    public static Drawable placeholderDrawable = null;
    public static Bitmap placeholderBitmap = null;
    public static String fontName = "";
    public static String fontPath = "";
    /**
     * Colour string in #RRGGBB form. It starts as black.
     */
    public static String backgroundColor = "#000000";
    public static String stickerText = "";
    public static String stickerTextAlt = "";
    public static Uri imageUri = null;
    /**
     * These shared lists are created once and never replaced, so callers add to and clear the same
     * instances.
     */
    public static List<StickerItem> stickerViews = new ArrayList<>();
    public static ArrayList<File> cachedFiles = new ArrayList<>();
    public static boolean isBackPressed = false;
    public static boolean isImageLoaded = false;
    public static boolean isCropEnabled = false;
    public static boolean isFrameVisible = false;
    public static String fragmentTag = "MyPhotosFragment";
    public static int fragmentIndex = 0;
    public static ArrayList<File> savedFiles = new ArrayList<>();
    public static ArrayList<File> tempFiles = new ArrayList<>();
    public static List<Drawable> drawables = new ArrayList();
    public static boolean hasAds = false;
    public static String galleryPath;
    public static String cameraPath;
    public static int imageWidth;
    public static int imageHeight;
    public static Bitmap selectedBitmap;
}
