/*
 * Reacts to full-screen ad lifecycle events for both Google interstitial and rewarded ads,
 * reaching the shared AdHelper through the load callback that created it. On dismissal the
 * interstitial path clears the helper's interstitial, starts the next load and stores the current
 * time under LAST_AD_LOAD_TIME. The rewarded path on dismissal first delivers any pending reward,
 * then clears the rewarded ad and reloads it. On a failed show, the interstitial path only clears
 * its ad, while the rewarded path only reloads.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;

import prefs.PrefsUtil;

/**
 * Shared full-screen callback. Kind 0 expects an InterstitialLoadCallback owner and any other kind
 * a RewardedLoadCallback, so a mismatched owner makes the casts throw.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {
    /**
     * Chooses the branch in each callback: 0 means the interstitial path, and any other value
     * means the rewarded path.
     */
    public final int kind;
    public final AdLoadCallback owner;

    public AdFullScreenCallback(AdLoadCallback loadCallback, int kind) {
        this.kind = kind;
        this.owner = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int kind = this.kind;
        AdLoadCallback loadCallback = this.owner;
        switch (kind) {
            case 0: {
                InterstitialLoadCallback callback = (InterstitialLoadCallback) loadCallback;
                AdHelper helper = callback.helper;
                // Clearing the ad before reloading means showInterstitial does nothing until the
                // new load succeeds.
                helper.interstitialAd = null;
                Log.d("TAG", "The ad was dismissed.");

                helper.loadInterstitial();

                // Stored as a decimal string of milliseconds since the epoch, not as a number.
                String currentTime = String.valueOf(System.currentTimeMillis());
                Context context = helper.context;
                PrefsUtil.putString(context, "LAST_AD_LOAD_TIME", currentTime);
                break;
            }
            default: {
                RewardedLoadCallback callback = (RewardedLoadCallback) loadCallback;
                AdHelper helper = callback.helper;
                // The reward is granted only here, after the ad is closed. The flag is then reset
                // so a later dismissal does not grant the same reward again.
                if (helper.rewardPending) {
                    RewardAdListener rewardListener = helper.rewardListener;
                    ((ImageEditorActivity) rewardListener).onRewardGranted();
                    helper.rewardPending = false;
                }

                Log.d("AdHelper", "Ad was dismissed.");
                helper.rewardedAd = null;

                Activity activity = callback.activity;
                // Reloads with the activity that was captured when this ad was first requested.
                helper.loadRewardedAd(activity);
                break;
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        int kind = this.kind;
        AdLoadCallback loadCallback = this.owner;
        switch (kind) {
            case 0: {
                InterstitialLoadCallback callback = (InterstitialLoadCallback) loadCallback;
                AdHelper helper = callback.helper;
                // Drops the ad that could not be shown; this path starts no new interstitial load.
                helper.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            }
            default: {
                Log.d("AdHelper", "Ad failed to show.");
                RewardedLoadCallback callback = (RewardedLoadCallback) loadCallback;
                AdHelper helper = callback.helper;
                Activity activity = callback.activity;
                // The rewarded path reloads here but leaves helper.rewardedAd unchanged.
                helper.loadRewardedAd(activity);
                helper.rewardListener.getClass();
                break;
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Both kinds only log when the ad is shown; no state changes here.
        switch (kind) {
            case 0:
                Log.d("TAG", "The ad was shown.");
                break;
            default:
                Log.d("AdHelper", "Ad was shown.");
                break;
        }
    }
}
