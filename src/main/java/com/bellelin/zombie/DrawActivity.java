/*
 * Runs an editing screen where the user sets a background photo, layers stickers from the "img"
 * assets folder over it, tints them and changes their opacity, then saves the composed layout as a
 * JPEG. Menu buttons all route through onClick. Depending on the button, it opens one of three
 * bottom panels (sticker thumbnails, color rows or the opacity seek bar) with slide animations,
 * and cancelLayout reverses that. Sticker state lives in the static lists here plus
 * AppState.drawables, kept index-aligned and addressed by AppState.selectedStickerIndex. Other
 * screens hand results back through AppState fields that onResume and onActivityResult read.
 * Saving runs saveCollage, then saveBitmap, then openFullScreenImage, either at once or after an
 * interstitial ad is dismissed.
 */
package com.bellelin.zombie;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelin.zombie.StickerView.StickerView;
import com.bellelin.zombie.StickerView.StickerItem;
import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.ScreenUtils;
import com.bellelin.zombie.model.AdModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the single click listener for every menu view registered in initViews; onClick tells
 * them apart by comparing view identity.
 */
public class DrawActivity extends android.support.v7.app.AppCompatActivity implements OnClickListener {

    /**
     * These static view fields are reassigned by initViews on every onCreate, so they always point
     * at the views of the most recently created instance.
     */
    public static ImageView noColorView;
    public static ImageView noColorTrueView;
    public static TextView progressText;
    public static TextView displayProgressText;
    public static SeekBar opacitySeekBar;
    public static LinearLayout menuLayout;
    public static LinearLayout hairRowLayout;
    public static LinearLayout colorRowLayout;
    public static LinearLayout opacityLayout;
    static String logTag = DrawActivity.class.getSimpleName();
    /**
     * These four lists run in parallel: drawables, colorSelections, opacityValues and
     * AppState.drawables each get one entry per sticker, in the same order, and
     * AppState.selectedStickerIndex indexes all of them. Every place that adds a sticker appends to all four
     * so the indexes stay aligned. The lists are static, so they keep their entries after this
     * activity finishes, and nothing in this class clears them.
     */
    public static List<Drawable> drawables = new ArrayList<>();
    /**
     * Each entry is the opacity seek bar progress for one sticker. New stickers take the bar's
     * current progress, and resetColorSelection sets the selected entry to 100.
     */
    public static List<Integer> opacityValues = new ArrayList<>();
    /**
     * Each entry is either the position in colorNames of the row last tapped for that sticker, or
     * -1 when the sticker is untinted.
     */
    public static List<Integer> colorSelections = new ArrayList<>();
    StickerView stickerView;
    /**
     * Loaded from R.array.al_color at the end of initViews; every entry is passed to
     * Color.parseColor, and its array position becomes the row position used by colorSelections.
     */
    public String[] colorNames;
    /**
     * Set true in onResume and false in onStop and onDestroy; nothing in this class reads it.
     */
    boolean isResumed;
    private RelativeLayout mainLayout;
    private RelativeLayout backgroundLayout;
    private RelativeLayout cancelLayout;
    private HorizontalScrollView hairScrollView;
    private HorizontalScrollView colorScrollView;
    private LayoutInflater layoutInflater;
    private Button retryButton;
    private ImageView frameBgImage;
    private ImageView galleryButton;
    private ImageView hairstyleButton;
    private ImageView colorButton;
    private ImageView opacityButton;
    private ImageView saveButton;
    private ImageView saveImagesButton;
    private ImageView morePicsButton;
    private ImageView thumbnailView;
    private Animation animation;
    private AssetManager assets;
    private RelativeLayout mainView;
    /**
     * Must match the check in onRequestPermissionsResult, which ignores results carrying any other
     * request code.
     */
    int permissionRequestCode = 23;
    private int cameraRequestCode = 101;
    /**
     * Holds "camera" or "gallery" from the camera/gallery dialog, so onRequestPermissionsResult
     * can carry on with the choice that triggered the permission prompt.
     */
    String pendingAction = "";
    /**
     * Filled by hasAllPermissions and passed as the permission array to requestPermissions.
     */
    List<String> neededPermissions = new ArrayList<String>();
    private ArrayList<AdModel> adModels = new ArrayList<AdModel>();

    private com.google.firebase.analytics.FirebaseAnalytics analytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_draw);

        Log.e(logTag, "onCreate");

        analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        // The display size is stored before initViews, so later layout and crop code can read
        // AppState.screenWidth and screenHeight.
        AppState.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        AppState.screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        // initViews looks up views from activity_draw and adds the default sticker, so it has to
        // run after setContentView.
        initViews();
    }

    /**
     * Shows the check mark on the row at child index pos and hides it on all others. This works
     * because populateColorRows adds rows in colorNames order after clearing, so child index
     * equals pos. Example: pos 2 makes only the third row's check mark visible.
     */
    private void selectColorRow(int pos) {
        for (int i = 0; i < colorRowLayout.getChildCount(); i++) {
            View rowView = colorRowLayout.getChildAt(i);
            ImageView selectImage = (ImageView) rowView.findViewById(R.id.iv_color_select);
            if (pos == i) {
                selectImage.setVisibility(View.VISIBLE);
            } else {
                selectImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG under the external storage root in "Zombie Photo/Images", asks
     * the media scanner to index it, and then moves on to the full-screen image screen. With a
     * null bitmap it only logs, so nothing is written and no screen opens. Any exception is
     * logged, and navigation is skipped.
     */
    private void saveBitmap(Bitmap bitmap) {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Zombie Photo" + File.separator + "Images");

        // If the directory can't be made, the file calls below throw, the catch logs it, and the
        // user stays on this screen.
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        // The name has eight date digits, an underscore and six time digits, so it only changes
        // once per second. Two saves within the same second get the same name, and
        // FileOutputStream replaces the earlier file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = null;
        try {
            if (bitmap == null) {
                Log.e("TAG", "Not Saved Image------------------------------------------------------->");
            } else {


                imageFile = new File(mediaStorageDir, timeStamp + ".jpeg");

                Log.e("TAG", "imageFile=>" + imageFile);


                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(imageFile);
                    // Quality 70 on the 0 to 100 JPEG scale; JPEG has no alpha, so transparent
                    // areas of the render are not kept as transparency.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    out.close();

                    // The scan runs asynchronously with an empty callback, so the navigation below
                    // does not wait for it.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imageFile.getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {

                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });


                    // When showInterstitialAd returns false, the full-screen screen opens straight
                    // away. Otherwise the listener given to interstitialAd.a opens it once the ad
                    // is dismissed.
                    if (!MainApplication.getInstance().showInterstitialAd())
                    {
                        openFullScreenImage();
                    }
                    else
                    {
                        MainApplication.getInstance().interstitialAd.a(new com.facebook.ads.InterstitialAdListener()
                        {

                            @Override

                            public void onInterstitialDisplayed(com.facebook.ads.Ad ad)
                            {

                            }


                            @Override

                            public void onInterstitialDismissed(com.facebook.ads.Ad ad)
                            {
                                // Only dismissal moves on to the saved image; onError and the
                                // other callbacks do nothing, so on an ad error the user stays in
                                // the editor.
                                openFullScreenImage();
                            }


                            @Override

                            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError)
                            {

                            }


                            @Override

                            public void onAdLoaded(com.facebook.ads.Ad ad)
                            {

                            }


                            @Override

                            public void onAdClicked(com.facebook.ads.Ad ad)
                            {

                            }

                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block runs whether or not compress or the scan threw, so the
                    // stream is flushed and closed on both paths.
                    try {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one color row: a circle painted with colorName and a click handler that tints the
     * selected sticker. pos is the row's position in colorNames and is what gets stored in
     * colorSelections.
     */
    private void addColorRow(final String colorName, final int pos) {

        layoutInflater = LayoutInflater.from(getApplicationContext());
        final View colorRow = layoutInflater.inflate(R.layout.background_color_row, null);
        try {
            ImageView selectImage = (ImageView) colorRow.findViewById(R.id.iv_color_select);

            ImageView circleImage = (ImageView) colorRow.findViewById(R.id.iv_color_circle);
            circleImage.setBackgroundColor(Color.parseColor(colorName));
            circleImage.setBackgroundResource(R.drawable.custom_circle);
            // The cast needs custom_circle to resolve to a GradientDrawable. If it doesn't, or
            // colorName fails to parse, the exception is swallowed and the row is still added and
            // clickable.
            GradientDrawable gradientDrawable = (GradientDrawable) circleImage.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(colorName));
        } catch (Exception e) {
        }

        colorRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the check mark on the "no color" choice, since a real color is now chosen.
                noColorTrueView.setVisibility(View.GONE);

                // selectedStickerIndex must be a valid index into colorSelections and AppState.drawables;
                // otherwise set() and get() throw IndexOutOfBoundsException.
                colorSelections.set(AppState.selectedStickerIndex, pos);

                Drawable whiteDrawable = AppState.drawables.get(AppState.selectedStickerIndex);
                // SRC_IN keeps the sticker's own alpha as the shape and replaces every visible
                // pixel with the chosen color. The tint goes on the AppState.drawables copy,
                // not on the entry in drawables.
                whiteDrawable.setColorFilter(Color.parseColor(colorName), PorterDuff.Mode.SRC_IN);
                // The sticker view receives a new StickerItem wrapping the tinted drawable, which
                // takes the place of the selected one.
                stickerView.replaceSelected(new StickerItem(whiteDrawable));

                selectColorRow(pos);
            }
        });
        colorRowLayout.addView(colorRow);
    }

    private void initViews() {
        assets = getAssets();

        retryButton = (Button) findViewById(R.id.btn_retry);
        progressText = (TextView) findViewById(R.id.tv_progress);
        displayProgressText = (TextView) findViewById(R.id.tv_display_progress);
        frameBgImage = (ImageView) findViewById(R.id.img_frame_bg);
        galleryButton = (ImageView) findViewById(R.id.iv_gallery);
        hairstyleButton = (ImageView) findViewById(R.id.iv_hairstyle);
        colorButton = (ImageView) findViewById(R.id.iv_color);
        opacityButton = (ImageView) findViewById(R.id.iv_opesity);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveImagesButton = (ImageView) findViewById(R.id.iv_save_images);
        morePicsButton = (ImageView) findViewById(R.id.iv_more_pics);
        noColorView = (ImageView) findViewById(R.id.iv_no_color);
        noColorTrueView = (ImageView) findViewById(R.id.iv_no_color_true);
        menuLayout = (LinearLayout) findViewById(R.id.ll_menu);
        hairRowLayout = (LinearLayout) findViewById(R.id.ll_row_hair);
        colorRowLayout = (LinearLayout) findViewById(R.id.ll_row_color);

        opacityLayout = (LinearLayout) findViewById(R.id.ll_opesity);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_background);
        cancelLayout = (RelativeLayout) findViewById(R.id.iv_cancel);
        mainView = (RelativeLayout) findViewById(R.id.rv_main);
        hairScrollView = (HorizontalScrollView) findViewById(R.id.hv_scroll_hair);
        colorScrollView = (HorizontalScrollView) findViewById(R.id.hv_scroll_color);
        opacitySeekBar = (SeekBar) findViewById(R.id.sb_opesity);


        // stickerView has to be found before loadDefaultSticker runs below, because that method
        // adds a sticker to it.
        stickerView = (StickerView) findViewById(R.id.sticker_view);


        // AppState.isMoreAppsEnabled is the only thing that enables this button. The "yes" choice in
        // the exit dialog clears it.
        if (AppState.isMoreAppsEnabled) {
           saveImagesButton.setEnabled(true);
        }else{
            saveImagesButton.setEnabled(false);
        }


        // Every view registered here calls this.onClick, whose if-chain picks the branch by
        // comparing the clicked view with these fields.
        galleryButton.setOnClickListener(this);
        hairstyleButton.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        opacityButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        saveImagesButton.setOnClickListener(this);
        morePicsButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        noColorView.setOnClickListener(this);

        // loadDefaultSticker reads opacitySeekBar's progress, so the seek bar must already be
        // looked up above.
        loadDefaultSticker();
        colorNames = getApplicationContext().getResources().getStringArray(R.array.al_color);
    }

    /**
     * Offers two choices, camera and gallery. On API 23 and above, each first calls
     * hasAllPermissions. If anything is missing, the choice is saved in pendingAction and
     * permissions are requested, and onRequestPermissionsResult takes over. Below API 23 the
     * choice runs directly.
     */
    private void showCameraGalleryDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_camera_gallery);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        dialog.findViewById(R.id.tv_camera).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (!hasAllPermissions()) {
                        pendingAction = "camera";

                        ActivityCompat.requestPermissions(DrawActivity.this,
                                neededPermissions.toArray(new String[neededPermissions.size()]), permissionRequestCode);
                    } else {
                        com.a.a.a_2.a(DrawActivity.this, "Select your image:");
                    }
                } else {
                    com.a.a.a_2.a(DrawActivity.this, "Select your image:");
                }
            }
        });

        dialog.findViewById(R.id.tv_gallery).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (!hasAllPermissions()) {
                        pendingAction = "gallery";

                        ActivityCompat.requestPermissions(DrawActivity.this,
                                neededPermissions.toArray(new String[neededPermissions.size()]), permissionRequestCode);
                    } else {
                        // The gallery choice hands off to PhotoPickupActivity.
                        Intent intent = new Intent(DrawActivity.this, PhotoPickupActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(DrawActivity.this, PhotoPickupActivity.class);
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds neededPermissions from scratch on each call. The requestPermissions calls that
     * follow pass this list, so call this first. It returns true only when both storage and camera
     * are granted.
     */
    final boolean hasAllPermissions() {
        neededPermissions.clear();

        int storagePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        // Example: storage granted and camera denied leaves [CAMERA] in the list, so the method
        // returns false and the prompt asks for the camera only.
        if (storagePermission != PackageManager.PERMISSION_GRANTED)
            neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED)
            neededPermissions.add(Manifest.permission.CAMERA);

        Log.e("TAG", "listPermissionsNeeded===>" + neededPermissions);
        return neededPermissions.isEmpty();
    }

    /**
     * Adds the first file listed under assets "img" as the starting sticker. If the folder is
     * empty, imageDefault[0] throws, the outer catch swallows it, and no sticker is added.
     */
    private void loadDefaultSticker() {
        String[] imageDefault;
        try {
            imageDefault = assets.list("img");
            Bitmap data = BitmapFactory.decodeStream(assets.open("img/" + imageDefault[0]));

            thumbnailView = new ImageView(this);
            thumbnailView.setImageBitmap(data);
            ViewGroup.LayoutParams par = new ViewGroup.LayoutParams(150, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(par);
            parms.setMargins(10, 0, 0, 0);
            parms.weight = 1f;
            thumbnailView.setLayoutParams(parms);

            try {
                // This is the same double decode as in loadThumbnails: one Drawable goes to
                // drawables and another, from a fresh stream, goes to AppState.drawables.
                InputStream ims = getAssets().open("img/" + imageDefault[0]);
                // load image as Drawable
                if (ims != null) {
                    Drawable d = Drawable.createFromStream(ims, null);


                    // A new sticker starts untinted (-1) with the seek bar's current progress as
                    // its opacity.
                    drawables.add(d);
                    colorSelections.add(-1);
                    opacityValues.add(opacitySeekBar.getProgress());

                    stickerView.addSticker(new StickerItem(d));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                InputStream ims = getAssets().open("img/" + imageDefault[0]);
                // load image as Drawable
                if (ims != null) {
                    Drawable tempDrawable = Drawable.createFromStream(ims, null);
                    AppState.drawables.add(tempDrawable);

                    Log.e("TAG", "Share.drawables_sticker_temp default   ------  " + AppState.drawables.get(0));


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the sticker thumbnail row from scratch each time the hairstyle button is pressed,
     * with one thumbnail per file in assets "img". It also sets AppState.cropCount to 0 on each
     * rebuild.
     */
    private void loadThumbnails() {

        AppState.cropCount = 0;

        hairRowLayout.removeAllViews();

        String[] imageNames;
        try {
            imageNames = assets.list("img");

            Log.e(logTag, "imgPath :" + imageNames);
            for (int i = 0; i < imageNames.length; i++) {
                // Each thumbnail is 10 percent of the screen height wide; for example, a 1920 px
                // tall display gives 192 px.
                int imageWidth = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * .10);

                Bitmap data = BitmapFactory.decodeStream(assets.open("img/" + imageNames[i]));
                thumbnailView = new ImageView(this);
                thumbnailView.setImageBitmap(data);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams pars = new LinearLayout.LayoutParams(params);
                pars.setMargins(10, 0, 0, 0);
                pars.weight = 1f;
                thumbnailView.setLayoutParams(pars);
                // A final copy of i, so each listener keeps its own asset position.
                final int position = i;
                thumbnailView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String imageName = imageNames[position];
                        Log.e(logTag, "imgPath1 :" + imageName);
                        try {
                            // add the picked asset as a new sticker
                            Drawable drawable = Drawable.createFromStream(assets.open("img/" + imageName), null);
                            Drawable tempDrawable = Drawable.createFromStream(assets.open("img/" + imageName), null);

                            // Both decodes run before any list is touched, so if either one
                            // throws, all four lists stay the same length.
                            colorSelections.add(-1);
                            opacityValues.add(opacitySeekBar.getProgress());

                            drawables.add(drawable);
                            AppState.drawables.add(tempDrawable);

                            stickerView.addSticker(new StickerItem(drawable));
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
                hairRowLayout.addView(thumbnailView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetColorSelection() {
        // Shows the check mark on the "no color" choice.
        noColorTrueView.setVisibility(View.VISIBLE);
        // This resets only the selected sticker, at selectedStickerIndex, to untinted (-1) with opacity 100,
        // and hides the check mark on every color row.
        colorSelections.set(AppState.selectedStickerIndex, -1);
        opacityValues.set(AppState.selectedStickerIndex, 100);

        for (int i = 0; i < colorRowLayout.getChildCount(); i++) {
            View rowView = colorRowLayout.getChildAt(i);
            ImageView selectImage = (ImageView) rowView.findViewById(R.id.iv_color_select);
            selectImage.setVisibility(View.GONE);
        }
    }

    /**
     * Clears and re-adds every color row each time the color panel opens, so row child indices
     * always line up with colorNames positions.
     */
    private void populateColorRows() {

        colorRowLayout.removeAllViews();

        for (int i = 0; i < colorNames.length; i++) {

            addColorRow(colorNames[i], i);
        }
    }

    private void saveCollage() {

        // Render the main layout into a bitmap and save it
        mainLayout.setDrawingCacheEnabled(true);
        // The render copies whatever mainLayout is showing, background and stickers included. The
        // save button clears the sticker selection before this runs.
        Bitmap bitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
        mainLayout.setDrawingCacheEnabled(false);

        saveBitmap(bitmap);
    }

    /**
     * Only a RESULT_OK result goes on. A non-null Uri from com.a.a.a_2.a is stored in
     * AppState.imageUri and CropImageActivity1 is started; when this screen resumes, onResume
     * shows AppState.croppedBitmap if it is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(logTag, "onActivityResult");
        if (resultCode == RESULT_OK) {

            Uri imageUri = com.a.a.a_2.a(this, requestCode, resultCode, data);

            if (imageUri != null) {
                AppState.imageUri = imageUri;
                startActivity(new Intent(this, CropImageActivity1.class));
            }
        }
    }

    /**
     * super.onBackPressed is never called, so back always opens this dialog, and only the yes
     * button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Log.e(logTag, "onBackPressed");

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit_editing);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button rateApp = (Button) dialog.findViewById(R.id.rate_app);
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);
        Button yesButton = (Button) dialog.findViewById(R.id.btnYes);


        // if decline button is clicked, close the custom dialog
        noButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });

        // if accept button is clicked, close the custom dialog and leave the editor
        yesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isMoreAppsEnabled means initViews disables saveImagesButton the next
                // time this activity is created.
                AppState.isFrameVisible = false;
                AppState.isMoreAppsEnabled = false;

                backgroundLayout.setVisibility(View.GONE);
                dialog.dismiss();
                DrawActivity.this.finish();
            }
        });

        rateApp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=" + getPackageName()));
                // Opens the store listing for this app's package through a market: URI with
                // request code 100.
                startActivityForResult(i, 100);
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog is 90 percent of the screen width; for example, a 1080 px wide screen gives
        // 972 px.
        window.setLayout((int) (0.9 * ScreenUtils.getScreenWidth()), WindowManager.LayoutParams.WRAP_CONTENT);

        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }


    /**
     * Sets AppState.fragmentTag before starting FullScreenImageActivity, with an "avairy" extra
     * holding an empty string.
     */
    final void openFullScreenImage() {
        AppState.fragmentTag = "MyPhotosFragment";
        Intent intent = new Intent(DrawActivity.this, FullScreenImageActivity.class);
        intent.putExtra("avairy", "");
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        Log.e(logTag, "onClick");

        if (view == galleryButton) {
            showCameraGalleryDialog();

        } else if (view == noColorView) {
            // Needs at least one sticker in drawables before it touches the lists at
            // selectedStickerIndex.
            if (drawables.size() != 0) {
                resetColorSelection();
                Log.e("TAG", "click pos ----- " + AppState.selectedStickerIndex);
                Log.e("TAG", "Share.drawables_sticker_temp  new     ------  " + AppState.drawables.get(AppState.selectedStickerIndex));

                // The AppState.drawables entry, the object that addColorRow tints, goes back to
                // the sticker view with its tint cleared.
                AppState.drawables.get(AppState.selectedStickerIndex).clearColorFilter();
                stickerView.replaceSelected(new StickerItem(AppState.drawables.get(AppState.selectedStickerIndex)));

                colorSelections.set(AppState.selectedStickerIndex, -1);
            }

        } else if (view == hairstyleButton) {
            // Only one of the three bottom panels is visible at a time: the one being opened
            // becomes VISIBLE and the other two become GONE.
            hairScrollView.setVisibility(View.VISIBLE);
            colorScrollView.setVisibility(View.GONE);
            opacityLayout.setVisibility(View.GONE);

            // The thumbnails are rebuilt on every open, so each opening reflects the current
            // contents of assets "img".
            loadThumbnails();

            backgroundLayout.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            backgroundLayout.startAnimation(animation);


            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
            menuLayout.startAnimation(animation);
            menuLayout.setVisibility(View.GONE);


            // cancelLayout is shown only while a panel is open; tapping it runs the cancelLayout
            // branch, which brings the menu back.
            cancelLayout.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            cancelLayout.startAnimation(animation);

        } else if (view == colorButton) {
            // The color and opacity panels open only while AppState.isStickerSelected is true.
            // Otherwise a toast is shown, and its wording depends on AppState.isFrameVisible.
            if (AppState.isStickerSelected) {
                colorScrollView.setVisibility(View.VISIBLE);
                hairScrollView.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);

                // The color rows are rebuilt on each open, and every row starts with its check
                // mark as the row layout defines it.
                populateColorRows();

                backgroundLayout.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                backgroundLayout.startAnimation(animation);


                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                menuLayout.startAnimation(animation);
                menuLayout.setVisibility(View.GONE);


                cancelLayout.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                cancelLayout.startAnimation(animation);
            } else{
                if (AppState.isFrameVisible) {
                    Toast.makeText(this, "Add sticker to change color", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Touch sticker to change color", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view == opacityButton) {
            if (AppState.isStickerSelected) {
                opacityLayout.setVisibility(View.VISIBLE);
                hairScrollView.setVisibility(View.GONE);
                colorScrollView.setVisibility(View.GONE);

                backgroundLayout.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                backgroundLayout.startAnimation(animation);


                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                menuLayout.startAnimation(animation);
                menuLayout.setVisibility(View.GONE);


                cancelLayout.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                cancelLayout.startAnimation(animation);

                // The first label is fixed at "100" and shows the top of the range. The second
                // shows the selected sticker's value, and the listener below updates it only when
                // a drag ends, not while dragging.
                progressText.setText("100");
                // The bar loads the selected sticker's stored value; for example, a sticker at 40
                // shows the bar at 40 and the label "40".
                opacitySeekBar.setProgress(opacityValues.get(AppState.selectedStickerIndex));
                displayProgressText.setText("" + opacitySeekBar.getProgress());

                // A new listener replaces the old one on each open. It reads selectedStickerIndex
                // each time the value changes, so it writes to whichever sticker is selected at
                // that moment.
                opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                        // Only a drag sets the selected sticker's opacity; the resets to 100 in code do not.
                        if (fromUser) {
                            opacityValues.set(AppState.selectedStickerIndex, progress);
                            stickerView.invalidate();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seek) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seek) {
                        displayProgressText.setText(String.valueOf(seek.getProgress()));
                    }
                });

            } else{

                if (AppState.isFrameVisible) {
                    AppState.isImageLoaded = true;
                    // A setProgress call from code reports fromUser as false to any listener, so
                    // this reset to 100 writes nothing to opacityValues.
                    opacitySeekBar.setProgress(100);
                    Toast.makeText(this, "Add sticker to change opacity", Toast.LENGTH_SHORT).show();
                } else {
                    AppState.isImageLoaded = true;
                    opacitySeekBar.setProgress(100);
                    Toast.makeText(this, "Touch sticker to change opacity", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view == saveButton) {
            // The selection is cleared before the emptiness check, so it is cleared even when
            // nothing gets saved.
            stickerView.clearSelection();
            // The check counts the drawables list, not the sticker view's contents.
            if (drawables.size() != 0) {

                saveCollage();

                menuLayout.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.INVISIBLE);

            } else {
                Toast.makeText(this, "Can not save blank image.", Toast.LENGTH_SHORT).show();
            }

        }
        else if(view == saveImagesButton)
        {
            // Checks the flag again here even though initViews already sets the button's enabled
            // state from it.
            if (AppState.isMoreAppsEnabled) {
                LinkOpener.openNextLink(this);
            }
        } else if(view == morePicsButton){
            // Opens MorePicsActivity with a right-in, left-out slide in place of the default
            // transition.
            startActivity(new Intent(DrawActivity.this, MorePicsActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        else if (view == cancelLayout) {
            menuLayout.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            menuLayout.startAnimation(animation);


            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
            backgroundLayout.startAnimation(animation);
            backgroundLayout.setVisibility(View.GONE);


            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
            cancelLayout.startAnimation(animation);
            // INVISIBLE, unlike GONE, keeps cancelLayout's space in the layout while hiding it.
            cancelLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isResumed = false;
    }

    /**
     * pendingAction only ever holds string literals set in this class, and identical literals are
     * the same interned object in Java, so the == comparisons match them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.e(logTag, "onRequestPermissionsResult");
        if (requestCode == permissionRequestCode) {
            // The branch depends on grantResults[0] alone. When storage and camera are both
            // requested, the first entry is storage, so its result decides the outcome.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                if(pendingAction == "camera")
                {
                    com.a.a.a_2.a(DrawActivity.this, "Select your image:");
                }
                else if(pendingAction == "gallery")
                {
                    Intent intent = new Intent(DrawActivity.this, PhotoPickupActivity.class);
                    startActivity(intent);
                }
                else if (pendingAction == "my_photos") {
                    Intent intent = new Intent(DrawActivity.this, MyPhotosActivity.class);
                    startActivity(intent);
                }

            } else {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Preloads an interstitial ad when none is ready, so that saveBitmap may have one to show.
     * Then it picks up results that other screens left in AppState.
     */
    @Override
    protected void onResume() {
        super.onResume();


        isResumed = true;
        if (!MainApplication.getInstance().isInterstitialReady())
        {
            MainApplication.getInstance().loadInterstitialAd();
        }
        Log.e(logTag, "onResume");
        // Shows the cropped background whenever AppState.croppedBitmap is set, on every resume,
        // not only the first time after cropping.
        if (AppState.croppedBitmap != null) {
            frameBgImage.setImageBitmap(AppState.croppedBitmap);
        }
        if (AppState.isStickerPicked) {
            Log.e(logTag, "LoadAds");
            // The flag is cleared first, so later resumes do not add the same sticker again.
            AppState.isStickerPicked = false;
            AppState.isImageLoaded = true;
            // The bar is set to 100 before opacityValues reads it, so a picked sticker always
            // starts at opacity 100.
            opacitySeekBar.setProgress(100);

            colorSelections.add(-1);
            opacityValues.add(opacitySeekBar.getProgress());

            // This branch appends to all four parallel lists, like the other sticker-adding paths.
            // Here drawables and AppState.drawables receive the same pickedSticker
            // instance.
            drawables.add(AppState.pickedSticker);
            AppState.drawables.add(AppState.pickedSticker);

            stickerView.addSticker(new StickerItem(AppState.pickedSticker));
        }
    }

    /**
     * Clears isResumed, the same way onDestroy does.
     */
    @Override
    public void onStop()
    {
        super.onStop();

        isResumed = false;
    }

}
