/*
 * Holds app-wide mutable state as public static fields with defaults, which any class reads and
 * writes directly. The values last for the life of the process and change only by assignment.
 * ExitDialogHelper, for one, reads isMoreAppsEnabled to enable its tv_yes button.
 */
package com.bellelin.zombie.util2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bellelin.zombie.StickerView.StickerItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppState {
    /**
     * Left null, as are nativeAdImageUrl, nativeAdLink and selectedBitmap, since they have no
     * initialiser.
     */
    public static String selectedPath;
    public static int cropCount = 0;
    public static int selectedStickerIndex = 0;
    public static int myPhotosPosition = 0;
    public static boolean isCropped = false;
    public static boolean isSaved = false;
    public static boolean isStickerScreenLeft = false;
    public static boolean isPremium = false;
    public static boolean isStickerPicked = false;
    public static Drawable pickedSticker = null;
    public static Bitmap croppedBitmap = null;
    public static String stickerPackUrl = "";
    public static String stickerPackTitle = "";
    /**
     * A colour string in #RRGGBB form; the default is black.
     */
    public static String backgroundColor = "#000000";
    public static String stickerPackageName = "";
    public static String stickerAppName = "";
    public static Uri imageUri = null;
    public static List<StickerItem> stickerViews = new ArrayList<>();
    public static ArrayList<File> cachedFiles = new ArrayList<>();
    public static boolean isMoreAppsEnabled = false;
    public static boolean isImageLoaded = false;
    public static boolean isStickerSelected = false;
    public static boolean isFrameVisible = false;
    /**
     * Defaults to "MyPhotosFragment" until assigned.
     */
    public static String fragmentTag = "MyPhotosFragment";
    public static int favoritesPosition = 0;
    public static ArrayList<File> savedFiles = new ArrayList<>();
    public static ArrayList<File> tempFiles = new ArrayList<>();
    public static List<Drawable> drawables = new ArrayList();
    public static boolean hasAds = false;
    public static String nativeAdImageUrl;
    public static String nativeAdLink;
    /**
     * Default 0 and separate from ExitDialogHelper.screenWidth and screenHeight.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static Bitmap selectedBitmap;
}
