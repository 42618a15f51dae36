/*
 * Leaves the video call screen. callLeft is set, then IS_SCHEDULED picks the path. A scheduled
 * call clears the flag and simply finishes. Otherwise the screen finishes with the back slide
 * animation and then calls showInterstitialIfReady.
 */
package app.ads;

import android.view.View;

import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.VideoCallActivity;

import prefs.PrefsUtil;

public final class VideoCallExitClickListener implements View.OnClickListener {
    public final VideoCallActivity activity;

    public VideoCallExitClickListener(VideoCallActivity videoCallActivity) {
        activity = videoCallActivity;
    }

    @Override
    public void onClick(View view) {
        VideoCallActivity videoCallActivity = activity;
        // Like cut-call: a call still ringing doesn't start after the screen is left.
        videoCallActivity.callLeft = true;
        if (!PrefsUtil.getBoolean(videoCallActivity, "IS_SCHEDULED")) {
            videoCallActivity.finish();
            videoCallActivity.overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
            VideoCallActivity.showInterstitialIfReady(videoCallActivity);
            return;
        }
        // The flag is consumed here, so the next exit takes the other path with the slide
        // animation and the ad step.
        PrefsUtil.putBoolean(videoCallActivity, "IS_SCHEDULED", false);
        videoCallActivity.finish();
    }
}
