// Stand-in for Meta Audience Network (com.facebook.ads.AudienceNetworkAds): no ad network is reached.
package com.facebook.ads;

import android.content.Context;

/**
 * Entry point of the Audience Network SDK. The stand-in has nothing to set up.
 */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
