// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError).
package com.google.android.gms.ads;

/**
 * Why an ad could not be loaded.
 */
public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
