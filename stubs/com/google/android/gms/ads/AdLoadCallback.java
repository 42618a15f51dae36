// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoadCallback).
package com.google.android.gms.ads;

/**
 * Told how a full-screen ad load ended. Both methods do nothing unless overridden.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
