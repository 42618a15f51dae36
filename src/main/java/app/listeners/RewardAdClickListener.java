/*
 * Closes the reward dialog, then shows a rewarded ad from whichever network is enabled in
 * preferences. IS_GOOGLE_REWARD is checked first and wins when both flags are set. When neither
 * flag is set, the click does nothing beyond the dismiss.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.ads2.AdHelper;
import prefs.PrefsUtil;

import com.google.android.gms.ads.rewarded.RewardedAd;
import app.callbacks.DialogCancelOrRewardListener;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;

public final class RewardAdClickListener implements View.OnClickListener {
    public final ImageEditorActivity activity;
    public final Dialog dialog;

    public RewardAdClickListener(final ImageEditorActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (PrefsUtil.getBoolean(activity, "IS_GOOGLE_REWARD")) {
            final AdHelper adHelper = App.getInstance().adManager;
            final RewardedAd rewardedAd = adHelper.rewardedAd;
            // A null rewardedAd means no ad is loaded yet, so the helper's rewardListener is told
            // the ad is unavailable.
            if (rewardedAd != null) {
                rewardedAd.show(activity, new DialogCancelOrRewardListener(adHelper, activity, 27));
            } else {
                adHelper.rewardListener.onAdUnavailable();
                Log.d("AdHelper", "The rewarded ad wasn't ready yet.");
            }
        } else if (PrefsUtil.getBoolean(activity, "IS_APPLOVIN_REWARD")) {
            // When the AppLovin ad is not ready, the activity's own onAdUnavailable is called
            // instead.
            if (activity.rewardedAd.isReady()) {
                activity.rewardedAd.showAd();
            } else {
                activity.onAdUnavailable();
            }
        }
    }
}
