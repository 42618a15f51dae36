/*
 * Runs the same steps as VideoCallExitClickListener. callLeft is set, then IS_SCHEDULED chooses
 * between a plain finish that clears the flag and a finish with the back slide followed by
 * showInterstitialIfReady.
 */
package app.ads;

import android.view.View;

import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.VideoCallActivity;

import prefs.PrefsUtil;

public final class VideoCallSkipClickListener implements View.OnClickListener {
    public final VideoCallActivity activity;

    public VideoCallSkipClickListener(VideoCallActivity videoCallActivity) {
        activity = videoCallActivity;
    }

    @Override
    public void onClick(View view) {
        VideoCallActivity videoCallActivity = activity;
        // This is set before either exit path, so it holds whether or not a call was scheduled.
        videoCallActivity.callLeft = true;
        if (!PrefsUtil.getBoolean(videoCallActivity, "IS_SCHEDULED")) {
            videoCallActivity.finish();
            // overridePendingTransition right after finish applies the back slide to this screen's
            // exit.
            videoCallActivity.overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
            VideoCallActivity.showInterstitialIfReady(videoCallActivity);
            return;
        }
        PrefsUtil.putBoolean(videoCallActivity, "IS_SCHEDULED", false);
        videoCallActivity.finish();
    }
}
