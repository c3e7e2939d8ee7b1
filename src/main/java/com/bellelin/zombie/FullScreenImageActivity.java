/*
 * Shows a swipeable full-screen gallery of either the images in the external "Zombie Photo/Images"
 * folder or the paths saved as favorites in the database, chosen by AppState.fragmentTag. onCreate
 * fills imageList first and then builds the views and a PhotoPagerAdapter around that same list,
 * so loading must come before initViews. The delete, favorite and share actions all act on
 * imageList at viewPager.getCurrentItem(). Favorite state lives in DatabaseHelper and is mirrored
 * by showing either favButton or unfavButton; onResume refreshes it. Static AppState fields carry
 * the start position, the selected path and editor flags between screens.
 */
package com.bellelin.zombie;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelin.zombie.StickerView.StickerView;
import com.bellelin.zombie.adapter.PhotoPagerAdapter;
import com.bellelin.zombie.database.DatabaseHelper;
import com.bellelin.zombie.util2.AppState;
import com.bellelin.zombie.util2.PrefsHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

public class FullScreenImageActivity extends Activity implements View.OnClickListener {
    ViewPager viewPager;
    private ImageView deleteButton, closeButton, facebookButton, whatsappButton, shareButton, emailButton, instagramButton;
    private TextView currentPageText, totalPageText;
    PhotoPagerAdapter pagerAdapter;
    /**
     * Whether the bottom indicator bar is shown; it starts true to match the slide-up run in
     * initViews, and handleAction flips it.
     */
    private boolean controlsVisible = true;
    private RelativeLayout pagerIndicator;
    private LinearLayout favoriteLayout;
    /**
     * Raw folder listing; it stays null when the folder does not exist.
     */
    private File[] imageFiles;
    /**
     * The list shared with PhotoPagerAdapter, where index i is pager page i. loadFavouriteImages
     * swaps in a new list object, so it must run before initViews passes the list to the adapter.
     */
    ArrayList<File> imageList = new ArrayList<File>();
    /**
     * Favorite files in cursor order, before they are copied reversed into imageList.
     */
    private ArrayList<File> loadedFiles = new ArrayList<>();
    private CallbackManager callbackManager;

    private ShareDialog shareDialog;
    DatabaseHelper dbHelper;
    Cursor imageCursor;
    ImageView favButton, unfavButton;
    String imagePath;
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        System.gc();
        Runtime.getRuntime().gc();

        analytics = FirebaseAnalytics.getInstance(this);
        dbHelper = new DatabaseHelper(FullScreenImageActivity.this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        String TAG = "FullScreenImageActivity";
        Log.e(TAG, TAG);
        // Logs a Base64 SHA-1 digest of each signing certificate; lookup failures are silently
        // ignored.
        printKeyHash();
        loadImages();
        initViews();
        setClickListeners();

        setupAd();
        // Delete is enabled only when browsing the user's own photos. For favorites it is dimmed
        // to half alpha and disabled, and removal goes through the unfavorite path instead.
        if (AppState.fragmentTag.equalsIgnoreCase("MyPhotosFragment")) {
            deleteButton.setEnabled(true);
        } else {
            deleteButton.setAlpha(0.5f);
            deleteButton.setEnabled(false);
        }
    }

    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        unfavButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
    }

    /**
     * DeletePhotoListener gets the page index captured when delete was tapped, and
     * CancelClickListener handles "no".
     */
    private void showDeleteConfirmation(final int position) {
        final String message = "Are you sure want to delete photo ?";

        AlertDialog.Builder builder = new AlertDialog.Builder(FullScreenImageActivity.this, R.style.MyAlertDialog);
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.yes), new DeletePhotoListener(this, position));
        builder.setNegativeButton(getResources().getString(R.string.no), new CancelClickListener(this));
        builder.show();
    }

    // Update page indicator based on view pager current item
    final void updatePageIndicator(int currentPosition) {
        // Pads the page number to two digits. Index 4 shows "05 / ", index 8 shows "09 / " and
        // index 9 shows "10 / ", since the displayed value is the index plus one.
        if (currentPosition < 9) {
            currentPageText.setText("0" + (currentPosition + 1) + " / ");
        } else {
            currentPageText.setText((currentPosition + 1) + " / ");
        }
        Log.e("TAG", "al_my phots==>" + imageList.size());
        // The total is padded the same way: 7 images show "07", 12 show "12", and an empty list
        // shows "00".
        if (imageList.size() < 10) {
            totalPageText.setText("0" + String.valueOf(imageList.size()));
        } else {
            totalPageText.setText(String.valueOf(imageList.size()));
        }

    }

    private void loadImages() {
        // Any tag other than "MyPhotosFragment" loads favorites, not only the favorites screen's
        // tag.
        if (AppState.fragmentTag.equalsIgnoreCase("MyPhotosFragment")) {
            loadImagesFromFolder();
        } else {
            loadFavouriteImages();
        }
    }

    private void printKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    // Initialize all views
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        deleteButton = (ImageView) findViewById(R.id.iv_delete_pager_items);
        closeButton = (ImageView) findViewById(R.id.iv_close_pager);
        currentPageText = (TextView) findViewById(R.id.tv_current_page);
        totalPageText = (TextView) findViewById(R.id.tv_total_page);
        pagerAdapter = new PhotoPagerAdapter(FullScreenImageActivity.this, imageList);
        pagerIndicator = (RelativeLayout) findViewById(R.id.ll_pager_indicator);
        favoriteLayout = (LinearLayout) findViewById(R.id.favorite_layout);
        favButton = (ImageView) findViewById(R.id.iv_fav);
        unfavButton = (ImageView) findViewById(R.id.iv_unfav);

        // Both bars get 11% of the screen height, truncated; a 1920 px tall screen gives (int)
        // 211.2 = 211 px.
        int favheight = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.11);
        pagerIndicator.getLayoutParams().height = favheight;
        favoriteLayout.getLayoutParams().height = favheight;


        facebookButton = (ImageView) findViewById(R.id.iv_facebook_share);
        instagramButton = (ImageView) findViewById(R.id.iv_instagram_share);
        emailButton = (ImageView) findViewById(R.id.iv_email_share);
        whatsappButton = (ImageView) findViewById(R.id.iv_whatsup_share);
        shareButton = (ImageView) findViewById(R.id.iv_share_image);
        shareDialog = new ShareDialog(this);
        // The callback manager must exist before registerCallback. onActivityResult forwards
        // results to it so that ShareCallback hears how the Facebook share ended.
        callbackManager = CallbackManager.Factory.create();
        shareDialog.registerCallback(callbackManager, new ShareCallback(this));
        // The adapter must be set before setCurrentItem, or the position has no pages to apply to.
        viewPager.setAdapter(pagerAdapter);
        // The "avairy" extra always opens at the first page. Otherwise the start page comes from
        // AppState.myPhotosPosition or AppState.favoritesPosition, depending on the source. This must follow
        // setAdapter so the position can be applied.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("avairy")) {
            viewPager.setCurrentItem(0);
        } else {
            if (AppState.fragmentTag.equalsIgnoreCase("MyPhotosFragment")) {

                viewPager.setCurrentItem(AppState.myPhotosPosition);
            } else {
                viewPager.setCurrentItem(AppState.favoritesPosition);
            }
            Log.e("TAG", "Share.my_photos_position=>" + AppState.myPhotosPosition);

        }
        Animation slide_up = AnimationUtils.loadAnimation(this,
                R.anim.bottom_up);
        pagerIndicator.startAnimation(slide_up);
        // The page listener is added below, after setCurrentItem, so the start page never triggers
        // it; the total is therefore filled in here directly, padded as in updatePageIndicator.
        if (imageList.size() < 10) {
            totalPageText.setText("0" + String.valueOf(imageList.size()));
        } else {
            totalPageText.setText(String.valueOf(imageList.size()));
        }

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Method for loading images from SD card
     */
    private void loadImagesFromFolder() {
        // Builds the folder path from the external storage root; only entries accepted by
        // PhotoFileFilter are kept.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Zombie Photo"
                + File.separator + "Images");
        Log.e("TAG", "PATH ===>" + file);
        if (file.exists()) {
            imageFiles = file.listFiles(new PhotoFileFilter());
        }

        // The null check covers both a missing folder and a failed listing. reverseOrder sorts by
        // path string descending, so img_200.jpg comes before img_100.jpg, but img_9.jpg also
        // comes before img_10.jpg because the comparison is by character.
        if (imageFiles != null && imageFiles.length > 0) {
            for (int i = 0; i < imageFiles.length; i++) {
                imageList.add(imageFiles[i]);
            }
            Collections.sort(imageList, Collections.reverseOrder());
        }

    }


    private void loadFavouriteImages() {
        imageList.clear();
        imageList = new ArrayList<File>();
        imageCursor = dbHelper.getAllFavorites();
        // An empty cursor leaves imageList empty. The cursor is closed either way.
        if (imageCursor.moveToFirst() && imageCursor.getCount() != 0) {

            if (imageCursor.moveToFirst()) {
                do {
                    imagePath = imageCursor.getString(imageCursor
                            .getColumnIndex("image_path"));
                    Log.e("PATH------", "" + imageCursor.getString(imageCursor
                            .getColumnIndex("image_path")));
                    File imgFile = new File(imagePath).getAbsoluteFile();
                    // A stored path with no file behind it gets an empty file created so the entry
                    // still appears; an IOException is only printed, and the file is added
                    // regardless.
                    if (!imgFile.exists()) {
                        // file doesn't exist yet.
                        try {
                            imgFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    loadedFiles.add(imgFile);
                } while (imageCursor.moveToNext());
            }

            // Copies in reverse so the last cursor row becomes page 0: three rows A, B, C give
            // pages C, B, A.
            for (int i = loadedFiles.size() - 1; i >= 0; i--) {
                imageList.add(loadedFiles.get(i));
            }
        }
        imageCursor.close();

    }

    /**
     * Stores the current page's path in AppState.selectedPath and compares it, ignoring case, with
     * the database lookup; a match shows favButton, otherwise unfavButton. imageList must not be
     * empty, since it is indexed by the current page.
     */
    final void updateFavoriteIcon() {

        AppState.selectedPath = String.valueOf(imageList.get(viewPager
                .getCurrentItem()));
        String favorite = dbHelper.getFavorite(AppState.selectedPath);
        if ((AppState.selectedPath).equalsIgnoreCase(favorite)) {
            favButton.setVisibility(View.VISIBLE);
            unfavButton.setVisibility(View.GONE);
        } else {
            favButton.setVisibility(View.GONE);
            unfavButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * onClick swaps the two icons before calling this, so the visibility read here is the user's
     * new choice. favButton visible means add the current page to favorites; otherwise remove it.
     */
    public void toggleFavorite() {
        if (favButton.getVisibility() == View.VISIBLE) {

            AppState.selectedPath = String.valueOf(imageList.get(viewPager
                    .getCurrentItem()));
            // Also decodes the full image into AppState.selectedBitmap for use by other screens.
            AppState.selectedBitmap = BitmapFactory.decodeFile(String
                    .valueOf(imageList.get(viewPager
                            .getCurrentItem())));

            dbHelper.addFavorite(null, AppState.selectedPath);

            Log.e("count", "" + dbHelper.getFavoriteCount());

        } else {
            AppState.selectedPath = String.valueOf(imageList.get(viewPager
                    .getCurrentItem()));

            // On the favorites screen, removal needs confirmation. setCancelable(false) forces a
            // choice between RemoveItemClickListener and VisibilityToggleListener.
            if (AppState.fragmentTag.equalsIgnoreCase("FavouriteFragment")) {
                if (unfavButton.getVisibility() == View.VISIBLE) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(FullScreenImageActivity.this, R
                            .style.MyAlertDialog);
                    builder.setMessage("Are you sure you want to unfavorite it ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new RemoveItemClickListener(this))
                            .setNegativeButton("No", new VisibilityToggleListener(this));
                    builder.create().show();
                }
            } else {

                if (unfavButton.getVisibility() == View.VISIBLE) {

                    // Elsewhere removal is immediate, and the icon is then re-derived from the
                    // database, not from the click.
                    dbHelper.removeFavorite(AppState.selectedPath);
                    String favorite = dbHelper.getFavorite(AppState.selectedPath);
                    if ((AppState.selectedPath).equalsIgnoreCase(favorite)) {
                        favButton.setVisibility(View.VISIBLE);
                        unfavButton.setVisibility(View.GONE);
                    } else {
                        favButton.setVisibility(View.GONE);
                        unfavButton.setVisibility(View.VISIBLE);
                    }
                    long count = dbHelper.getFavoriteCount();
                    // Closes the gallery after the last favorite is removed, unless the user is
                    // browsing their own photos.
                    if (!AppState.fragmentTag.equalsIgnoreCase("MyPhotosFragment") && count == 0) {
                        finish();
                    }
                    Log.e("dbhelper", "" + count);
                }
            }

        }

    }

    /**
     * Toggles the bottom bar with a slide animation. INVISIBLE keeps the bar's layout space, so
     * the pager does not resize.
     */
    public void handleAction(View view) {
        if (controlsVisible) {
            Log.e("LOG", "if");
            Animation slide_down = AnimationUtils.loadAnimation(this,
                    R.anim.bottom_down);
            pagerIndicator.startAnimation(slide_down);
            pagerIndicator.setVisibility(View.INVISIBLE);
            controlsVisible = false;
        } else {

            Log.e("LOG", "else");
            Animation slide_up = AnimationUtils.loadAnimation(this,
                    R.anim.bottom_up);
            pagerIndicator.startAnimation(slide_up);
            pagerIndicator.setVisibility(View.VISIBLE);
            controlsVisible = true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so that Facebook share outcomes reach ShareCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When opened with the "avairy" extra, leaving clears the drawing, color and opacity lists
        // in DrawActivity, the sticker state in AppState and StickerView, the ad and premium
        // flags, and the saved "image" preference, then closes with a slide-right transition.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("avairy")) {


            Log.e("ATG", "back in draw");

            DrawActivity.drawables.clear();
            DrawActivity.opacityValues.clear();
            DrawActivity.colorSelections.clear();

            AppState.drawables.clear();
            StickerView.stickers.clear();

            AppState.selectedStickerIndex = 0;
            AppState.isStickerSelected = false;
            AppState.hasAds = false;

            PrefsHelper.putString(this, "image", "");

            AppState.isPremium = false;


            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);

        } else {
            Log.e("ATG", "back in menu");

            finish();
        }

    }

    /**
     * Any installed package resolves; NameNotFoundException is the only signal for "not
     * installed".
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            // Close goes through onBackPressed so the "avairy" cleanup also runs on this path.
            onBackPressed();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else if (v == deleteButton) {
            showDeleteConfirmation(viewPager.getCurrentItem());
        } else if (v == instagramButton) {
            boolean isInstagramInstalled = isAppInstalled("com.instagram.android");
            // The content URI is built before the install check, and the authority string must
            // match the provider declared for this app.
            Uri uri = FileProvider.getUriForFile(FullScreenImageActivity.this, "com.sampledev.zombie.provider", imageList.get(viewPager.getCurrentItem()));

            if (isInstagramInstalled) {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.setPackage("com.instagram.android");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Choose from several zombie variations to pinpoint your undead doppelganger. There are many different crafting dead horror effects. The walking dead zombie pics have never been easier to produce, all you need is this photo montage maker with scary and funny Zombie Photo Editor \n\n https://play.google.com/store/apps/details?id="+getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                // If Instagram cannot handle the intent, the failure is swallowed and nothing is
                // shown.
                try {
                    startActivity(shareIntent);
                } catch (android.content.ActivityNotFoundException ex) {

                }
            } else {
                Toast.makeText(getApplicationContext(), "Instagram have not been installed", Toast.LENGTH_SHORT).show();
            }

        } else if (v == facebookButton) {
            boolean facebookAppFound = false;
            if (isAppInstalled("com.facebook.katana"))
                facebookAppFound = true;
            if (facebookAppFound) {

                Uri uri = FileProvider.getUriForFile(FullScreenImageActivity.this, "com.sampledev.zombie.provider", imageList.get(viewPager.getCurrentItem()));

                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setPackage("com.facebook.katana");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Choose from several zombie variations to pinpoint your undead doppelganger. There are many different crafting dead horror effects. The walking dead zombie pics have never been easier to produce, all you need is this photo montage maker with scary and funny Zombie Photo Editor \n\n https://play.google.com/store/apps/details?id="+getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/jpeg");
                // Grants the receiving app temporary read access to the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            } else {
                // Without the Facebook app, this opens its store listing in a store app, falling
                // back to the https page when no market handler exists.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.facebook.katana"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.facebook.katana"));
                    startActivity(i);
                }
            }
        } else if (v == emailButton) {
            // ACTION_SENDTO with a bare mailto: limits the choices to email apps. If none exists,
            // a toast explains it.
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.setData(Uri.parse("mailto:"));
            i.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, "Choose from several zombie variations to pinpoint your undead doppelganger. There are many different crafting dead horror effects. The walking dead zombie pics have never been easier to produce, all you need is this photo montage maker with scary and funny Zombie Photo Editor \n\n https://play.google.com/store/apps/details?id="+getPackageName());
            i.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(FullScreenImageActivity.this, "com.sampledev.zombie.provider", imageList.get(viewPager.getCurrentItem())));
            try {
                startActivity(Intent.createChooser(i, "Send mail..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(FullScreenImageActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } else if (v == whatsappButton) {

            boolean isWhatsappInstalled = isAppInstalled("com.whatsapp");
            if (isWhatsappInstalled) {
                Uri uri = FileProvider.getUriForFile(FullScreenImageActivity.this, "com.sampledev.zombie.provider", imageList.get(viewPager.getCurrentItem()));

                Log.e("TAG", "iv_whatsup_share");
                Intent whatsupIntent = new Intent("android.intent.action.SEND");
                whatsupIntent.setType("image/jpeg");
                whatsupIntent.setPackage("com.whatsapp");
                whatsupIntent.putExtra(Intent.EXTRA_TEXT, "Try this awesome app to change your look using " + getApplicationContext().getResources().getString(R.string.app_name) + " app different social media.\n\n https://play.google.com/store/apps/details?id="+getPackageName());
                whatsupIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(whatsupIntent);
            } else {
                Toast.makeText(getApplicationContext(), "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
            }

        } else if (v == shareButton) {
            // The generic share shows the system chooser with the current image and the
            // promotional text.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getApplicationContext().getResources().getString(
                            R.string.app_name));
            i.setType("image/jpeg");

            i.putExtra(Intent.EXTRA_TEXT, "Choose from several zombie variations to pinpoint your undead doppelganger. There are many different crafting dead horror effects. The walking dead zombie pics have never been easier to produce, all you need is this photo montage maker with scary and funny Zombie Photo Editor\n\n https://play.google.com/store/apps/details?id="+getPackageName());
            i.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(FullScreenImageActivity.this, "com.sampledev.zombie.provider", imageList.get(viewPager.getCurrentItem())));
            startActivity(Intent.createChooser(i, "Share Image"));
        } else if (v == favButton) {
            // Swaps the icons first; toggleFavorite then reads this new state to decide between
            // adding and removing.
            favButton.setVisibility(View.GONE);
            unfavButton.setVisibility(View.VISIBLE);
            toggleFavorite();
        } else if (v == unfavButton) {
            favButton.setVisibility(View.VISIBLE);
            unfavButton.setVisibility(View.GONE);
            toggleFavorite();
        }

    }

    /**
     * Requests a banner ad and hands the view to AdVisibilityListener. Any failure, such as a
     * missing adView, is only printed.
     */
    private void setupAd() {
        try {
            final AdView admobBanner = (AdView) findViewById(R.id.adView);

            admobBanner.a(new AdRequest.Builder()
                    .b(AdRequest.DEVICE_ID_EMULATOR)
                    .b("6629052700DE93BF5E25A34D46AB8D03")
                    .b("A2256D5654F4F274C1ACB6DE338E3E37")
                    .b("2E4C00EE9959AC67D3372504F44CC93D")
                    .b("74527FD0DD7B0489CFB68BAED192733D")
                    .b("77CEFF0EEE993ADEC1334EBAD1CE3591")
                    .b("0D151F430D072F8E1DAA035420E0A955")
                    .b("964E578AD387AB3E509F9792E73BBA25")
                    .b("53A3C3F91BC9BD0E0D856F53E6398800")
                    .b("8A188E0C7B18819160E9C64D672BFC5B")
                    .b("7377159F8453DCC60F4109F19FA52FFE")
                    .b("356CABE2C97DFC8A4879D626056B7603")
                    .b("666B3DD5220F1674F5E2465401A40926")
                    .b("EC45B6A428CFB26E69ED771307C929D3")
                    .b("0EC0223576DDAE9A55E86413E40CB519")
                    .b("57F79C5C7A1167A5E2588106C4B70921")
                    .b("2D93CC33EEC1E93EC22372A6241036C0")
                    .b("2033F73D26DDCBE8172C3AAE693AFCEC")
                    .b("AB299490A48D7DB5EC1A6868BF58CCB5")
                    .b("67F459F428BA080AC0E5D48751A42AD7")
                    .b("03E2207FBED3E8811B414918D8077E25")
                    .b("74527FD0DD7B0489CFB68BAED192733D")
                    .b("7D27AE6CC478DBF13BAEFEB9F873562B")
                    .b("E65765D74A642A5F0993F9107AE0B307")
                    .b("86021572C8EFA2DD0DB69DB2BA2CA050")
                    .b("EC0086E4DD57398BD70018389A92BB9A")
                    .b("790037035108AEA31323422EBA149D03")
                    .b("3A9619098ED320FC729B6ED2972C7536")
                    .b("65B441DD003840F64A6DD2C4AB4911DC")
                    .b("7377159F8453DCC60F4109F19FA52FFE")
                    .b("6951A7DFDC016130A7C94F5568794431")
                    .b("AE74B0C567C2121A613144D22D3B0554")
                    .b("657179176DE7AB836E2FEBEE00545FD4")
                    .b("11CA164E3762550679794A4B095403CF")
                    .b("356CABE2C97DFC8A4879D626056B7603")
                    .b("2E4C00EE9959AC67D3372504F44CC93D")
                    .b("076EC3E651A02E0D784D945C87403754")
                    .b("AFF397B91F673FA9A2AACA12C927AE7A")
                    .b("A8E9A196F502E1A809E5AFA68FEB6B64")
                    .a());
            admobBanner.setAdListener(new AdVisibilityListener(this, admobBanner));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the favorite icon from the database on each resume, so it is right when
        // returning from other screens.
        updateFavoriteIcon();
        super.onResume();
    }
}
