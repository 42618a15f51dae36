// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Size of a banner.
 */
public final class AdSize {
    private AdSize() {
    }

    /** An adaptive banner as wide as asked; its height is left to the banner's layout. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
