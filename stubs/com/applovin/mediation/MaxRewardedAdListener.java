// Stand-in for AppLovin MAX (com.applovin.mediation.MaxRewardedAdListener).
package com.applovin.mediation;

/**
 * Told about a rewarded ad, including the reward the user earned.
 */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);
}
