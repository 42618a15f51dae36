// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAd).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

/**
 * A loaded native ad. The stand-in's native ads are blank placeholders: they have no headline,
 * body, call to action or media, so each of those getters answers null.
 */
public final class NativeAd {
    /**
     * Always null; the SDK returns the loaded ad's headline, and likewise below.
     */
    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    /** A placeholder holds nothing to free. */
    public void destroy() {
    }

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
