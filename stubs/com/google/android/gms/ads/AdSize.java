// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Size of a banner, in dp.
 */
public final class AdSize {
    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** An adaptive banner as wide as asked; its height is left to the banner's layout. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
