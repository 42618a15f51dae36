/*
 * Closes the dial screen when clicked: it releases the media player and finishes with a back-slide
 * animation. It then applies the same interstitial gating as the audio call close button, based on
 * internet access, the AD_GAP interval and LAST_AD_LOAD_TIME.
 */
package app.ads;

import android.view.View;

import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.AudioDialCallScreen;
import com.vk.santaclauscallgreetings.R;

import app.ads2.InterstitialManager;
import prefs.PrefsUtil;

public final class AudioDialCallClickListener implements View.OnClickListener {
    public final AudioDialCallScreen screen;

    public AudioDialCallClickListener(AudioDialCallScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        AudioDialCallScreen screen = this.screen;
        // mediaPlayer is released without a null check, so the screen must have created it before
        // this listener can fire.
        screen.mediaPlayer.release();
        screen.finish();
        screen.overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);

        if (App.getInstance().hasInternet()) {
            // minimum gap between two interstitials, stored in seconds
            long adGap = 30000L;
            try {
                // AD_GAP is in seconds, so "30" becomes 30000 ms, and a value that fails to parse
                // keeps the 30000 default.
                adGap = Long.parseLong(PrefsUtil.getString(screen, "AD_GAP", "30")) * 1000L;
            } catch (Exception ex) {
            }

            // Example: a last ad at 1,000,000 ms and a current time of 1,040,000 ms give 40000,
            // which is above a 30000 gap, so an ad may show.
            if (System.currentTimeMillis() - Long.parseLong(PrefsUtil.getString(screen, "LAST_AD_LOAD_TIME", "0")) > adGap) {
                if (PrefsUtil.getBoolean(screen, "IS_GOOGLE_INTERSTITIAL")) {
                    // The finished screen is still passed as the context for the Google
                    // interstitial.
                    App.getInstance().adManager.showInterstitial(screen);
                } else if (PrefsUtil.getBoolean(screen, "IS_APPLOVIN_INTERSTITIAL")) {
                    InterstitialManager interstitialAd = screen.interstitialAd;
                    if (interstitialAd != null && interstitialAd.isReady()) {
                        screen.interstitialAd.show();
                    }
                }
            }
        }

    }
}
