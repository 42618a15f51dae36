package app.ads;

import android.media.MediaPlayer;

import com.vk.santaclauscallgreetings.AudioPlayActivity;

/**
 * Starts playback once the player is prepared. Kind 0 only starts it; any other kind also sets
 * up the completion listener, the progress updates, the duration and the pause icon.
 */
public final class MediaStartListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final AudioPlayActivity activity;

    public MediaStartListener(AudioPlayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        switch (this.kind) {
            case 0:
                this.activity.mediaPlayer.start();
                break;
            default:
                new PlaybackProgressRunnable(this.activity, 1).run();
        }

    }
}
