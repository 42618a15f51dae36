// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Entry point of the ads SDK. Initialization has nothing to set up, so it answers its listener on
 * the main looper.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** The version of this stand-in, not of a Google SDK. */
    public static String getVersion() {
        return "stand-in";
    }

    /** The stand-in serves test and live requests alike, so the configuration changes nothing. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
