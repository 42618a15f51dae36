package app.ads;

import android.media.MediaPlayer;

import com.vk.santaclauscallgreetings.AudioPlayActivity;

/**
 * Starts playback once the player is prepared. Index 0 only starts it; any other index also sets
 * up the completion listener, the progress updates, the duration and the pause icon.
 */
public final class MediaStartListener implements android.media.MediaPlayer.OnPreparedListener {
    public final int index;
    public final AudioPlayActivity activity;

    public MediaStartListener(AudioPlayActivity activity, int index) {
        super();
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer it) {
        switch (this.index) {
            case 0:
                this.activity.mediaPlayer.start();
                break;
            default:
                new PlaybackProgressRunnable(this.activity, 1).run();
        }

    }
}
