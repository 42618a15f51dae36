/*
 * Receives load, failure and dismissal events for an interstitial, as forwarded by
 * MaxInterstitialListener.
 */
package app.ads2;

public interface InterstitialCallback {
    void onAdLoaded();
    void onAdFailed();
    void onAdDismissed();
}
