/*
 * When a MediaPlayer finishes playing, this stops and frees the MediaRecorder of one of two
 * screens. Kind 0 expects owner to be an ActionRunnable whose target is a VideoCallActivity. Any
 * other kind expects owner itself to be a VideoScreenActivity. A different type throws
 * ClassCastException.
 */
package app.ads;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.vk.santaclauscallgreetings.VideoCallActivity;
import com.vk.santaclauscallgreetings.VideoScreenActivity;

import app.ui.ActionRunnable;

public final class RecorderStopListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object owner;

    public RecorderStopListener(Object recorderOwner, int listenerKind) {
        kind = listenerKind;
        owner = recorderOwner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                VideoCallActivity videoCallActivity = (VideoCallActivity) ((ActionRunnable) owner).target;
                MediaRecorder callRecorder = videoCallActivity.recorder;
                // The field is set to null after release, so a later completion finds null and
                // does nothing. Stop, reset and release run in that order before the reference is
                // dropped.
                if (callRecorder != null) {
                    callRecorder.stop();
                    videoCallActivity.recorder.reset();
                    videoCallActivity.recorder.release();
                    videoCallActivity.recorder = null;
                    return;
                }
                return;
            default:
                VideoScreenActivity videoScreenActivity = (VideoScreenActivity) owner;
                MediaRecorder screenRecorder = videoScreenActivity.recorder;
                if (screenRecorder != null) {
                    screenRecorder.stop();
                    videoScreenActivity.recorder.reset();
                    videoScreenActivity.recorder.release();
                    videoScreenActivity.recorder = null;
                    return;
                }
                return;
        }
    }
}
