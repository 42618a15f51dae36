/*
 * Loads and shows an AppLovin MAX interstitial for one activity, using the unit id stored under
 * APPLOVIN_INTERSTITIAL. Results reach the given InterstitialCallback through
 * MaxInterstitialListener. load must run before show, and show does nothing unless an ad exists
 * and the SDK reports it ready.
 */
package app.ads2;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import prefs.PrefsUtil;

public final class InterstitialManager {
    public static final int defaultCode;
    public final Activity activity;
    public final InterstitialCallback callback;
    /**
     * Null until load finds a configured unit id; each later load replaces it with a new instance.
     */
    public MaxInterstitialAd ad;

    static {
        defaultCode = 0;
    }

    public InterstitialManager(Activity activity, InterstitialCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Returns a boxed false when no ad object exists yet or when the SDK reports that the ad is
     * not ready.
     */
    public final Boolean isReady() {
        MaxInterstitialAd interstitial = this.ad;
        boolean ready = false;
        if (interstitial != null && interstitial.isReady()) {
            ready = true;
        }
        return Boolean.valueOf(ready);
    }

    public final void load() {
        String adUnitId = "APPLOVIN_INTERSTITIAL";
        Activity currentActivity = activity;
        String defaultValue = "";
        String configuredId = PrefsUtil.getString(currentActivity, adUnitId, defaultValue);
        // With an empty id, the current ad stays as it was and the callback receives no event.
        if (configuredId.equals("")) {
            return;
        }
        String actualId = "" + PrefsUtil.getString(currentActivity, adUnitId, defaultValue);
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(actualId, currentActivity);
        this.ad = interstitialAd;
        MaxAdListener listener = new MaxInterstitialListener(this);
        // The listener is set before loadAd so that the result of the first load reaches the
        // callback.
        interstitialAd.setListener(listener);
        interstitialAd.loadAd();
    }

    public final void show() {
        Boolean ready = isReady();
        boolean shouldShow = ready.booleanValue();
        if (shouldShow) {
            MaxInterstitialAd interstitialAd = this.ad;
            interstitialAd.showAd();
        }
    }
}
