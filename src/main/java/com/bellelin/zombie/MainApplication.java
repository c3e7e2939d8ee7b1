/*
 * Sets up process-wide services: a static instance assigned in onCreate, the push notification
 * library, the Facebook SDK with its callback manager and token and profile trackers, Fresco, and
 * a Universal Image Loader disk cache. It also holds one interstitial ad for all callers.
 * loadInterstitialAd creates and requests it, and showInterstitialAd and isInterstitialReady read
 * it afterwards, so a load must come first. Errors in the ad methods are swallowed and show up
 * only as a false result.
 */
package com.bellelin.zombie;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.multidex.MultiDex;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.ProfileTracker;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.onesignal.OneSignal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainApplication extends Application {

    /**
     * Null until onCreate runs; getInstance returns this field as is.
     */
    private static MainApplication instance = null;

    /**
     * These three are created in onCreate only if the package lookup and digest setup before them
     * succeed; otherwise they stay null.
     */
    public CallbackManager callbackManager;
    public AccessTokenTracker accessTokenTracker;
    public ProfileTracker profileTracker;

    public InterstitialAd interstitialAd;
    public AdRequest adRequest;

    public static MainApplication getInstance() {
        return instance;
    }



    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files are
        // available to everything that follows.
        MultiDex.install(this);
    }

    public AccessTokenTracker getAccessTokenTracker() {
        return accessTokenTracker;
    }

    public ProfileTracker getProfileTracker() {
        return profileTracker;
    }


    public void loadInterstitialAd(){

        try {

            // Each call replaces the ad object and request held here, dropping this class's
            // reference to any earlier ad.
            interstitialAd = new InterstitialAd(MainApplication.this);

            interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));

            adRequest = new AdRequest.Builder()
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
                    .build();

            // Loading is asynchronous, so the ad is not available yet when this call returns. Any
            // exception in this method is swallowed.
            interstitialAd.loadAd(adRequest);

        } catch (Exception e) {
        }
    }


    public boolean showInterstitialAd(){

        // Returns true only when a() returns true and b() runs without throwing. Before any
        // loadInterstitialAd call, interstitialAd is null, the call throws, and the result stays
        // false.
        boolean isShown = false;

        try {

            if (interstitialAd.a()) {
                interstitialAd.b();
                isShown = true;
            }

        } catch (Exception e) {

        }

        return isShown;
    }


    public boolean isInterstitialReady(){

        // Same outcome rule as showInterstitialAd but without calling b(); a null interstitialAd
        // throws in a() and the catch returns false.
        boolean isReady = false;

        try {

            if (interstitialAd.a() && interstitialAd != null) {

                isReady = true;
            }

        } catch (Exception e) {

        }

        return isReady;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first, so getInstance already returns this object for the setup calls below.
        instance = this;

        // Chained setup of the push library, with NotificationOpenedHandler receiving this
        // application.
        OneSignal.a(this)
                .a(new NotificationOpenedHandler(this))
                .a(true)
                .a();

        try{
            FacebookSdk.sdkInitialize(getApplicationContext());
            Fresco.initialize(this);

            // Log the key hash of each signing certificate
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // A package without signing certificates (as under a test host) logs no key hash.
            for (Signature signature : info.signatures != null ? info.signatures : new Signature[0]) {
                // With the standard Java providers, "SHA" resolves to SHA-1; the digest is logged
                // Base64-encoded, one line per certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }


            // Reached only if getPackageInfo and getInstance("SHA") did not throw; either
            // exception silently skips the rest of this block.
            callbackManager = CallbackManager.Factory.create();

            accessTokenTracker = new AccessTokenChangeTracker(this);
            profileTracker = new ProfileChangeTracker(this);

        }catch (PackageManager.NameNotFoundException ex){}
        catch (NoSuchAlgorithmException e){}



        // Runs outside the try, so the image loader is set up even when Facebook setup fails. The
        // disk cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes and 100 files. Images
        // saved to disk are limited to 480 x 800 pixels, with no post-processor.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .diskCacheExtraOptions(480, 800, null)
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileCount(100)
                .build();

        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // The platform calls onTerminate only in emulated process environments, so this cleanup
        // does not run on production devices.
        getProfileTracker().stopTracking();
        getAccessTokenTracker().stopTracking();
    }

}
