// Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxAdView): a blank banner, no network.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * A banner view for one ad unit. It shows nothing; a load with a non-empty unit id reports the
 * blank banner loaded and then displayed (the view already stands in its container), an empty
 * one fails. Both answer on the main looper.
 */
public final class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!adUnitId.isEmpty()) {
                MaxAd ad = new MaxAd();
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError("Ad unit id is empty."));
            }
        });
    }
}
