// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): a blank banner, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner view. It shows nothing; a load with a non-empty ad unit id succeeds and an empty one
 * fails, answered on the main looper to the listener set by then.
 */
public final class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size is ignored here; Google Mobile Ads keeps it and throws from loadAd if no size was
     * set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean hasUnit = !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (hasUnit) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError("Ad unit id is empty."));
            }
        });
    }
}
