// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdLoader): blank ads, no network.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Loads native ads for one ad unit into a given view. With a non-empty unit id a load hands back
 * that view with a blank ad, with an empty one it fails; both answer on the main looper. Blank ads
 * earn nothing, so the revenue listener is never told.
 */
public final class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    /**
     * The revenue listener is dropped in this stub, unlike AppLovin MAX, which keeps it and tells
     * it of each paid impression.
     */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView adView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!adUnitId.isEmpty()) {
                listener.onNativeAdLoaded(adView, new MaxAd());
            } else {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError("Ad unit id is empty."));
            }
        });
    }

    /** A blank ad holds nothing to free. */
    public void destroy(MaxAd ad) {
    }
}
