/*
 * Keeps one interstitial loaded on each of two screens. Every dismissal stores a timestamp and
 * puts in a fresh manager. That manager's callback is another instance of this class with the same
 * target and kind, so each dismissal starts the next load. Load and failure events do nothing.
 */
package adcallbacks;

import android.app.Activity;

import com.vk.santaclauscallgreetings.StartScreenActivity;
import com.vk.santaclauscallgreetings.VideoScreenActivity;

import app.ads2.InterstitialCallback;
import app.ads2.InterstitialManager;

import prefs.PrefsUtil;

/**
 * AppLovin interstitial callback of the home screen (kind 11) and the answered video call (kind
 * 12). After an ad is dismissed it stores the time and loads the next ad with a new callback of
 * the same kind.
 */
public final class InterstitialReloadCallback implements InterstitialCallback {
    public final Activity target;
    public final int kind;

    public InterstitialReloadCallback(Activity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailed() {
    }

    @Override
    public final void onAdDismissed() {
        // The time is stored as a decimal string of epoch milliseconds because the preference is
        // written through putString.
        PrefsUtil.putString(target, "LAST_AD_LOAD_TIME", "" + System.currentTimeMillis());
        InterstitialManager interstitialManager = new InterstitialManager(target, new InterstitialReloadCallback(target, kind));
        switch (kind) {
            case 11:
                ((StartScreenActivity) target).appLovinInterstitialAd = interstitialManager;
                break;
            // Any kind other than 11 is treated as the video screen, so target must then be a
            // VideoScreenActivity or the cast throws.
            default:
                ((VideoScreenActivity) target).appLovinInterstitialAd = interstitialManager;
                break;
        }
        // load is called only after the screen's field holds the new manager.
        interstitialManager.load();
    }
}
