package app.ads;

import android.media.MediaPlayer;

import com.vk.santaclauscallgreetings.AudioPlayActivity;

/**
 * Starts playback once the player is prepared. Every index starts it the same way.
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
                this.activity.mediaPlayer.start();
        }

    }
}
