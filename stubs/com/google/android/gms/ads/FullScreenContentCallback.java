// Stand-in for Google Mobile Ads (com.google.android.gms.ads.FullScreenContentCallback).
package com.google.android.gms.ads;

/**
 * Told when a full-screen ad was shown, failed to show or was dismissed. The methods do nothing
 * unless overridden.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
