/*
 * Stores itself as the shared instance at process start, starts the ad SDKs and the consent
 * helper, and registers itself for activity and process lifecycle events. Screens then use it as a
 * common service: hasInternet blocks the caller for up to four seconds on a background lookup,
 * createRecordingFile gives a dated .amr path for recordings below Android Q, and loadBanner fills
 * a container with a banner picked from stored flags. currentActivity follows each started
 * activity except while appOpenAdManager reports an ad on screen.
 */
package com.vk.santaclauscallgreetings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.ads.AppLovinInitCallback;
import app.ads.AppLovinSdkInitListener;
import app.ads.AppOpenAdManager;

import app.ads2.AdHelper;
import app.ads2.ConsentManager;
import app.ads2.ShimmerAdListener;

import app.sidesheet.CallbackHolder;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import startup.StartupInitializer;

import tasks.LookupCallable;

import prefs.PrefsUtil;

public class App extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Set by onCreateImpl when the platform creates the application; getInstance constructs a
     * fresh App only if it is reached before that.
     */
    public static  App instance;
    public AdHelper adManager;
    public ArrayList creationPaths = new ArrayList<>();
    public ArrayList wishUris = new ArrayList<>();
    public ConsentManager consentManager;
    public AppOpenAdManager appOpenAdManager;
    /**
     * Written by onActivityStarted; left unchanged for activities started while an app-open ad is
     * showing.
     */
    public Activity currentActivity;
    public static App getInstance() {
        if (instance == null)
        {
            instance=new App();
        }
        return instance;
    }

    /**
     * Lets content draw under the status bar: the layout flags extend the layout behind it, and
     * the translucent-status flag is cleared because a color set with setStatusBarColor only
     * applies when that flag is off.
     */
    public static void setFullscreen(Activity activity) {

        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/vk/santaclauscallgreetings/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        onCreateImpl(this);
    }

    
    /**
     * Static so it takes the App explicitly. Order matters: super.onCreate runs first, and
     * instance is set before StartupInitializer and the SDKs run, so any getInstance call made
     * from them returns this object rather than a new one.
     */
    public static void onCreateImpl(App app)
    {
        app.superOnCreate();
        instance = app;
        StartupInitializer.initialize(app);
        AppLovinSdk.getInstance(app).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( app, new AppLovinSdkInitListener() );
        AudienceNetworkAds.initialize(app);
        // Callbacks are registered before appOpenAdManager is assigned, but both happen in this
        // one call on the main thread before any activity starts, so onActivityStarted finds the
        // manager set.
        app.registerActivityLifecycleCallbacks(app);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(app);
        app.appOpenAdManager = new AppOpenAdManager(app);
        Context context = app.getApplicationContext();
        // An existing ConsentManager.instance is reused, so after this block app.consentManager
        // and ConsentManager.instance are the same object.
        if (ConsentManager.instance == null) {
          ConsentManager.instance = new ConsentManager(context);
        }
        app.consentManager = ConsentManager.instance;
        AppLovinSdk.getInstance(app).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( app, new AppLovinInitCallback() );
        AudienceNetworkAds.initialize(app);
    }
    
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached so classes in secondary dex files can
        // load before onCreate runs.
        MultiDex.install(this);
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, the started activity is not recorded, so currentActivity keeps
        // the last one started before the ad.
        if(appOpenAdManager.isShowing) {
        }else {
          currentActivity=activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onStart(androidx.lifecycle.LifecycleOwner owner) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }


    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Submits LookupCallable on a new single-thread executor and waits on the calling thread for
     * at most 4000 ms. A timeout, interrupt or failure inside the task is logged and leaves
     * inetAddress null, giving false; true comes only from an address returned in time. Activities
     * call this from onCreate, so their start waits for the result.
     */
    public boolean hasInternet()
    {
        InetAddress inetAddress = null;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future future = executor.submit(new LookupCallable(this,  2));
            inetAddress = (InetAddress) future.get(4000, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.e("Exception ", String.valueOf(e.getMessage()));
        }
        // The lookup thread ends once its lookup does.
        executor.shutdownNow();
        boolean online = false;
        if (inetAddress != null && !inetAddress.equals("")) {
            online = true;
        }
        return online;

    }
    /**
     * Builds "<external storage>/<app_name>/yyyyMMdd_HH_mm_ss.amr" and creates the folder if
     * needed. The name changes only once per second, so two calls in the same second return the
     * same path.
     */
    public String createRecordingFile() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMdd_HH_mm_ss");
        String date = simpleDateFormat.format(new Date());
        // Uses the shared external storage root; the screens here take this path only below
        // Android Q and write through MediaStore on Q and later.
        String extStorage = Environment.getExternalStorageDirectory().getPath();
        File dir = new File(extStorage, getResources().getString(R.string.app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/" + date + ".amr";
    }
    /**
     * With showAd false the shimmer is hidden and nothing loads. The Google flag is checked
     * before AppLovin; if neither flag is set, the shimmer is left as it is.
     */
    public void loadBanner(FrameLayout container, ShimmerFrameLayout bannerDefaultShimmer,
                           Activity activity, boolean showAd) {
        if (showAd) {
            if (PrefsUtil.getBoolean(this, "IS_GOOGLE_BANNER")) {
            if (adManager != null) {
                AdHelper helper = getInstance().adManager;
                bannerDefaultShimmer.startShimmer();
                // An empty or missing ADX_BANNER unit id hides the shimmer and loads nothing, even
                // though the shimmer was just started.
                if (PrefsUtil.getString(activity, "ADX_BANNER", "").equals("")) {
                    bannerDefaultShimmer.setVisibility(View.GONE);
                } else {
                    // A new AdView is created and added to container on every call; helper.adView
                    // keeps only the latest one.
                    helper.adView = new AdView(activity);
                    helper.adView.setAdUnitId(PrefsUtil.getString(activity, "ADX_BANNER", ""));
                    container.addView(helper.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Example: a screen 1080 px wide at density 2.625 gives 1080 / 2.625 = 411.4,
                    // cast to 411 dp for the adaptive banner.
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // Adaptive banner sized to the screen width in dp
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                    helper.adView.setAdSize(adSize);
                    helper.adView.loadAd(adRequest);
                    helper.adView.setAdListener(new ShimmerAdListener(bannerDefaultShimmer, 0));
                }
            }
            } else if (PrefsUtil.getBoolean(this, "IS_APPLOVIN_BANNER")) {
              // AppLovin is tried only when the Google flag is off; the CallbackHolder is built
              // with the container and shimmer and is not kept here.
              new CallbackHolder(activity, container, bannerDefaultShimmer);
            }
        } else {
            bannerDefaultShimmer.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the static onCreateImpl a way to reach Application.onCreate, which a static method
     * cannot call through super.
     */
    private void superOnCreate() {
        super.onCreate();
    }
   
}
