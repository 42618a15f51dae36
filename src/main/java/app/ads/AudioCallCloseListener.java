/*
 * Handles the close button of the audio call screen. It releases the ring player, then does one of
 * two things. When IS_APP_RUNNING is off, it hands off to AudiocallActivity.closeCall. Otherwise
 * it finishes the screen and may show an interstitial. An interstitial is shown only with internet
 * access and once more than AD_GAP seconds have passed since LAST_AD_LOAD_TIME, and the Google ad
 * is preferred over AppLovin.
 */
package app.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.AudiocallActivity;

import app.ads2.InterstitialManager;
import prefs.PrefsUtil;

public final class AudioCallCloseListener implements View.OnClickListener {
    public final AudiocallActivity activity;

    public AudioCallCloseListener(AudiocallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AudiocallActivity activity = this.activity;
        MediaPlayer ringPlayer = activity.ringPlayer;
        // ringPlayer can be null here; the release is then skipped.
        if (ringPlayer != null) {
            ringPlayer.release();
        }

        if (PrefsUtil.getBoolean(activity, "IS_APP_RUNNING")) {
            activity.finish();

            if (App.getInstance().hasInternet()) {
                // minimum gap between two interstitials, stored in seconds
                long adGap = 30000L;
                try {
                    // Example: an AD_GAP of "45" gives 45000 ms. A missing key uses "30", and a
                    // non-numeric value keeps the 30000 default through the empty catch.
                    adGap = Long.parseLong(PrefsUtil.getString(activity, "AD_GAP", "30")) * 1000L;
                } catch (Exception ex) {
                }

                // With no stored time, the default "0" makes the elapsed time equal the current
                // epoch milliseconds, so the first check passes.
                if (System.currentTimeMillis() - Long.parseLong(PrefsUtil.getString(activity, "LAST_AD_LOAD_TIME", "0")) > adGap) {
                    // When both flags are set, only the Google interstitial is tried.
                    if (PrefsUtil.getBoolean(activity, "IS_GOOGLE_INTERSTITIAL")) {
                        App.getInstance().adManager.showInterstitial(activity);
                    } else if (PrefsUtil.getBoolean(activity, "IS_APPLOVIN_INTERSTITIAL")) {
                        InterstitialManager interstitialAd = activity.interstitialAd;
                        // The AppLovin ad is shown only if it exists and has finished loading;
                        // otherwise the close goes ahead with no ad.
                        if (interstitialAd != null && interstitialAd.isReady()) {
                            activity.interstitialAd.show();
                        }
                    }
                }
            }
        } else {
            AudiocallActivity.closeCall(activity);
        }

    }
}
