// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest).
package com.google.android.gms.ads;

/**
 * One ad request. The stand-in's requests carry no targeting, so all are alike.
 */
public final class AdRequest {
    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
