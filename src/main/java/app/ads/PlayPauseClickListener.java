/*
 * Toggles audio playback on the play screen. The first tap builds a MediaPlayer for the local file
 * at audioUrl and prepares it asynchronously, and MediaStartListener starts playback once it is
 * ready. Later taps pause or resume playback and swap the button icon.
 */
package app.ads;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.vk.santaclauscallgreetings.AudioPlayActivity;
import com.vk.santaclauscallgreetings.R;

import java.io.File;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final AudioPlayActivity activity;

    public PlayPauseClickListener(AudioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AudioPlayActivity activity = this.activity;
        v.startAnimation(activity.blinkAnimation);
        MediaPlayer current = activity.mediaPlayer;
        if (current == null) {
            // The new player is stored on the activity before setup, so later taps reach the pause
            // and resume branches even if setup throws.
            MediaPlayer player = activity.mediaPlayer = new MediaPlayer();
            try {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // audioUrl is treated as a file path and wrapped with Uri.fromFile.
                activity.mediaPlayer.setDataSource(activity, Uri.fromFile(new File(activity.audioUrl)));
                activity.mediaPlayer.setOnPreparedListener(new MediaStartListener(activity, 1));
                // prepareAsync returns at once; the pause icon is set later by the kind 1 path of
                // PlaybackProgressRunnable when preparation completes.
                activity.mediaPlayer.prepareAsync();
            } catch (Exception ex) {
                Log.e("ERROR", ex.toString());
            }
        } else if (current.isPlaying()) {
            activity.playButton.setImageResource(R.drawable.ic_action_play);
            activity.mediaPlayer.pause();
        } else {
            activity.mediaPlayer.start();
            activity.playButton.setImageResource(R.drawable.ic_action_pause);
        }

    }
}
