/*
 * Leaves the video screen. If IS_APP_RUNNING is false, the static closeAndRemoveTask helper closes
 * it. If it is true, the screen finishes and an interstitial may follow. That needs a connection
 * and more than AD_GAP seconds since LAST_AD_LOAD_TIME. The first interstitial flag is preferred,
 * and the second is used only when its manager exists and reports ready.
 */
package app.ads;

import android.view.View;

import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.VideoScreenActivity;

import app.ads2.InterstitialManager;
import prefs.PrefsUtil;

public final class VideoScreenExitClickListener implements View.OnClickListener {
    public final VideoScreenActivity activity;

    public VideoScreenExitClickListener(VideoScreenActivity videoScreenActivity) {
        activity = videoScreenActivity;
    }

    @Override
    public void onClick(View view) {
        VideoScreenActivity videoScreenActivity = activity;
        if (PrefsUtil.getBoolean(videoScreenActivity, "IS_APP_RUNNING")) {
            videoScreenActivity.finish();
            // Unlike the incoming call screen, the connection is checked before AD_GAP and the
            // time are read.
            if (App.getInstance().hasInternet()) {
                long adGap = 30000;
                try {
                    // AD_GAP is a string of seconds, so "30" gives 30,000 ms. If it cannot be
                    // parsed, the 30,000 ms default stays.
                    adGap = Long.parseLong(PrefsUtil.getString(videoScreenActivity, "AD_GAP", "30")) * 1000;
                } catch (Exception ignored) {
                }
                // With the default LAST_AD_LOAD_TIME of "0", the gap has always passed.
                if (System.currentTimeMillis() - Long.parseLong(PrefsUtil.getString(videoScreenActivity, "LAST_AD_LOAD_TIME", "0")) > adGap) {
                    if (PrefsUtil.getBoolean(videoScreenActivity, "IS_GOOGLE_INTERSTITIAL")) {
                        App.getInstance().adManager.showInterstitial(videoScreenActivity);
                    } else if (PrefsUtil.getBoolean(videoScreenActivity, "IS_APPLOVIN_INTERSTITIAL")) {
                        // When the second flag is set but the manager is null or not ready, no ad
                        // is shown and nothing else happens.
                        InterstitialManager interstitialManager = videoScreenActivity.appLovinInterstitialAd;
                        if (interstitialManager != null && interstitialManager.isReady()) {
                            videoScreenActivity.appLovinInterstitialAd.show();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            VideoScreenActivity.closeAndRemoveTask(videoScreenActivity);
        }
    }
}
