/*
 * Fills the revenue listener slot; each paid impression arrives at onAdRevenuePaid and returns at
 * once.
 */
package app.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Revenue listener of the AppLovin native ad (kind 14). The app does nothing with the revenue.
 */
public final class NativeAdRevenueListener implements MaxAdRevenueListener {
    public final int kind;

    public NativeAdRevenueListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
    }
}
