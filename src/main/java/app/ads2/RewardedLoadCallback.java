/*
 * Handles a Google rewarded ad load for an AdHelper and remembers the activity the load was made
 * for, so later reloads can use it. On success it stores the ad and attaches the kind-1
 * full-screen callback. On failure it clears the ad and requests another one at once.
 */
package app.ads2;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final AdHelper helper;

    public RewardedLoadCallback(AdHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdHelper helper = this.helper;
        helper.rewardedAd = null;
        // Reloads immediately, with no delay and no attempt limit.
        helper.loadRewardedAd(activity);
        RewardAdListener rewardListener = helper.rewardListener;
        if (rewardListener != null) {
            rewardListener.getClass();
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        AdHelper helper = this.helper;
        helper.rewardedAd = ad;
        // Kind 1 selects the rewarded path in AdFullScreenCallback.
        FullScreenContentCallback callback = new AdFullScreenCallback(this, 1);
        // Attaching the callback at load time means dismissal later grants any pending reward and
        // reloads.
        ad.setFullScreenContentCallback(callback);
    }
}
