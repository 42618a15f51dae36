/*
 * Forwards AppLovin MAX interstitial events to the InterstitialCallback held by its
 * InterstitialManager, logging each one. A load becomes onAdLoaded, a load failure becomes
 * onAdFailed, and a hidden ad becomes onAdDismissed. Click, display and display-failure events are
 * ignored.
 */
package app.ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class MaxInterstitialListener implements MaxAdListener {
    public final InterstitialManager interstitialManager;

    public MaxInterstitialListener(InterstitialManager interstitialManager) {
        this.interstitialManager = interstitialManager;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        Log.e("w5.n", "Interstitial ad dismissed.");
        InterstitialManager owner = interstitialManager;
        owner.callback.onAdDismissed();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        StringBuilder builder = new StringBuilder("Interstitial ad failed to load: ");
        String message = error.getMessage();
        String logMessage = builder.append(message).toString();
        Log.e("w5.n", logMessage);

        InterstitialCallback callback = interstitialManager.callback;
        // The message is read but discarded; the callback receives no error details.
        error.getMessage();
        callback.onAdFailed();
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        String message = "MaxInterstitial ad is loaded and ready to be displayed!";
        Log.d("w5.n", message);
        InterstitialManager owner = interstitialManager;
        owner.callback.onAdLoaded();
    }
}
