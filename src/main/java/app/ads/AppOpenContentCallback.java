/*
 * Reacts when an app-open ad leaves the screen or fails to reach it. In both cases it resets the
 * shared AppOpenAdManager and opens the start screen through the splash activity held by the
 * ShowAdCallback. It then preloads another ad when consent allows. Only dismissal records
 * LAST_AD_LOAD_TIME, which the interstitial gap checks read.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.vk.santaclauscallgreetings.SplashActivity;

import di.ShowAdCallback;
import prefs.PrefsUtil;
import app.ui.ActionRunnable;

public final class AppOpenContentCallback extends FullScreenContentCallback {

    public final AppOpenAdManager manager;
    public final ShowAdCallback showAdCallback;
    public final Activity activity;

    public AppOpenContentCallback(SplashActivity activity, ShowAdCallback showAdCallback, AppOpenAdManager manager) {
        this.manager = manager;
        this.showAdCallback = showAdCallback;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenAdManager manager = this.manager;
        // Dropping the ad makes isAdAvailable false, so the loadAd call below can request a
        // replacement.
        manager.appOpenAd = null;
        manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        // The callback's action must be an ActionRunnable whose target is a SplashActivity; any
        // other shape fails these casts with a ClassCastException.
        SplashActivity.openStartScreen((SplashActivity) ((ActionRunnable) this.showAdCallback.action).target);
        boolean canRequestAds = manager.app.consentManager.consentInfo.canRequestAds();
        Activity activity = this.activity;
        if (canRequestAds) {
            manager.loadAd(activity);
        }

        // The time is stored as a decimal string of milliseconds, the form the gap checks parse
        // back with Long.parseLong.
        PrefsUtil.putString(activity, "LAST_AD_LOAD_TIME", "" + System.currentTimeMillis());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenAdManager manager = this.manager;
        manager.appOpenAd = null;
        manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        // The failure path still leaves the splash screen, but unlike dismissal it does not update
        // LAST_AD_LOAD_TIME.
        SplashActivity.openStartScreen((SplashActivity) ((ActionRunnable) this.showAdCallback.action).target);

        if (manager.app.consentManager.consentInfo.canRequestAds()) {
            manager.loadAd(this.activity);
        }

    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
