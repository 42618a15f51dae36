// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAdViewAdListener).
package com.applovin.mediation;

/**
 * Told about a banner, which may also be expanded and collapsed.
 */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
