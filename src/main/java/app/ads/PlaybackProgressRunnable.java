/*
 * Does two jobs for AudioPlayActivity. With kinds 0 and 1 it starts playback and sets up the
 * completion callback, progress updates, duration text and pause icon. With any other kind it acts
 * as a position tick: it reads the current position, sets the seek bar in whole seconds, shows
 * mm:ss, and posts the activity's progressUpdater on progressHandler again. MediaStartListener
 * runs it with kind 1 after preparation.
 */
package app.ads;

import android.media.MediaPlayer;

import com.vk.santaclauscallgreetings.AudioPlayActivity;
import com.vk.santaclauscallgreetings.R;

import java.util.concurrent.TimeUnit;

/**
 * Kinds 0 and 1 start playback. Any other kind refreshes the position display and reposts
 * itself.
 */
public final class PlaybackProgressRunnable implements Runnable {
    public final int kind;
    public final AudioPlayActivity activity;

    public PlaybackProgressRunnable(AudioPlayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AudioPlayActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.mediaPlayer.start();
                activity.mediaPlayer.setOnCompletionListener(activity);
                activity.startProgressUpdates();
                activity.updateDurationText();
                activity.playButton.setImageResource(R.drawable.ic_action_pause);
                break;
            // Kind 1 differs from kind 0 only in attaching the completion listener before start
            // rather than after it.
            case 1:
                activity.mediaPlayer.setOnCompletionListener(activity);
                activity.mediaPlayer.start();
                activity.startProgressUpdates();
                activity.updateDurationText();
                activity.playButton.setImageResource(R.drawable.ic_action_pause);
                break;
            default:
                MediaPlayer player = activity.mediaPlayer;
                // With no player the display is left alone, yet the repost below still runs, so
                // the tick continues.
                if (player != null) {
                    Object[] timeParts = new Object[2];
                    int position = player.getCurrentPosition();
                    // Seek bar progress is in whole seconds: 83500 ms gives 83.
                    int seconds = activity.mediaPlayer.getCurrentPosition() / 1000;
                    activity.seekBar.setProgress(seconds);
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    long positionMs = position;
                    timeParts[0] = unit.toMinutes(positionMs);
                    // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as
                    // "02:05". Past 99 minutes the minutes field widens to three digits.
                    timeParts[1] = unit.toSeconds(positionMs) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(positionMs));
                    // The Object[] is passed as the varargs array, and its Long values match the
                    // %d conversions.
                    String text = String.format("%02d:%02d", timeParts);
                    activity.positionText.setText(text);
                }

                // refresh the position once per second
                activity.progressHandler.postDelayed(activity.progressUpdater, 1000L);
        }

    }
}
