/*
 * Handles the result of a Google interstitial load. On success it stores the ad in AdHelper and
 * attaches the kind-0 full-screen callback. On failure it clears the ad and immediately requests
 * another one.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdHelper helper;

    public InterstitialLoadCallback(AdHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        String message = error.getMessage();
        Log.i("AdHelper", message);
        helper.interstitialAd = null;
        // Retries at once, with no delay and no attempt count, so each failure leads to a new
        // request.
        helper.loadInterstitial();
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        AdHelper helper = this.helper;
        helper.interstitialAd = ad;
        Log.i("AdHelper", "onAdLoaded");

        // Kind 0 selects the interstitial path in AdFullScreenCallback.
        FullScreenContentCallback fullScreenCallback = new AdFullScreenCallback(this, 0);
        // The callback is attached as soon as the ad loads, so its dismissal triggers the next
        // load.
        helper.interstitialAd.setFullScreenContentCallback(fullScreenCallback);
    }
}
