/*
 * Holds one app-open ad and the flags that AppOpenLoadCallback and AppOpenContentCallback update.
 * loadAd sends a request only when none is in flight and no usable ad is held. The load callback
 * stores the result and its time. The content callback clears the ad after it is dismissed or
 * fails to show, which lets the next loadAd run.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vk.santaclauscallgreetings.App;

import java.util.Date;

import prefs.PrefsUtil;

public final class AppOpenAdManager {
    public final App app;
    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowing;
    public long loadTime;

    public AppOpenAdManager(App app) {
        this.app = app;
        this.appOpenAd = null;
        this.loadTime = 0L;
    }

    // a loaded ad is used for at most four hours
    public final boolean isAdAvailable() {
        // Example: an ad loaded 3 hours ago passes, while one loaded 5 hours ago fails, and loadAd
        // will then replace it.
        return this.appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    public final void loadAd(Context context) {
        // AppOpenLoadCallback clears isLoading on both success and failure, so a second call while
        // a request is pending does nothing.
        if (!this.isLoading && !isAdAvailable()) {
            this.isLoading = true;
            AdRequest request = (new AdRequest.Builder()).build();
            // The ad unit id comes from the ADXAPPOPEN preference and falls back to an empty
            // string when that is unset.
            AppOpenAd.load(context, PrefsUtil.getString(this.app, "ADXAPPOPEN", ""), request, new AppOpenLoadCallback(this));
        }
    }
}
