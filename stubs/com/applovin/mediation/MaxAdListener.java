// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAdListener).
package com.applovin.mediation;

/**
 * Told about the life of an ad: loaded or not, displayed or not, hidden, clicked.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);
}
