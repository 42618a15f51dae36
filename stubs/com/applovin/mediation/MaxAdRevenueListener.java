// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAdRevenueListener).
package com.applovin.mediation;

/**
 * Told about the revenue an ad made. The stand-in's blank ads make none, so it is never told.
 */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
