package app.ads2;

/**
 * Told how a rewarded ad for saving a picture ended: the reward was earned, or no ad was ready.
 */
public interface RewardAdListener {
    void onRewardGranted();
    void onAdUnavailable();
}
