/*
 * One listener class serves three sliders, chosen by mode at construction. Modes 0 and 1 write
 * straight into ImageEditorActivity's static image views, and other modes seek the activity's
 * MediaPlayer. Only progress changes act; touch start and stop do nothing.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.vk.santaclauscallgreetings.AudioPlayActivity;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;

/**
 * Seek bar listener of the photo editor (mode 0 overlay opacity, mode 1 brightness) and of the
 * wish player (any other mode, the playing position).
 */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Fixed per slider; it picks the branch in onProgressChanged.
     */
    public final int mode;
    public final AppCompatActivity activity;

    public SeekBarProgressListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Mode 0 sets the overlay opacity and mode 1 tints the gesture image. Any other mode seeks
        // audio and needs an AudioPlayActivity.
        switch (mode) {
            case 0: {
                // Progress is divided by 100 to give alpha, e.g. 50 gives 0.5.
                ImageEditorActivity.overlayImageView.setAlpha(((float) progress) / 100.0F);
                return;
            }
            case 1: {
                ImageView gestureImageView = ImageEditorActivity.gestureImageView;
                PorterDuffColorFilter colorFilter;
                // 100 is neutral (alpha 0). Higher values lay white over the image and lower
                // values darken it, e.g. 150 gives white alpha 127 and 50 gives black alpha 127.
                // Both tint only the image's own pixels, not its transparent areas.
                if (progress >= 100) {
                    // Integer division truncates, e.g. progress 101 gives alpha 2 and progress 200
                    // gives 255.
                    final int alpha = (progress - 100) * 255 / 100;
                    colorFilter = new PorterDuffColorFilter(Color.argb(alpha, 255, 255, 255), PorterDuff.Mode.SRC_ATOP);
                } else {
                    // Progress 0 gives black at alpha 255, and 99 truncates to alpha 2.
                    final int alpha = (100 - progress) * 255 / 100;
                    colorFilter = new PorterDuffColorFilter(Color.argb(alpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                }

                // Each change replaces the previous filter, so the tint follows the current
                // progress and never builds up.
                gestureImageView.setColorFilter(colorFilter);
                return;
            }
            default: {
                // Throws ClassCastException if the activity is not an AudioPlayActivity.
                AudioPlayActivity activity = (AudioPlayActivity) this.activity;
                // When the player is null, nothing seeks.
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                if ((mediaPlayer != null) && fromUser) {

                    // Progress is in seconds and seekTo takes milliseconds. Only drags by the user
                    // seek, so progress changes made by code are ignored.
                    mediaPlayer.seekTo(progress * 1000);
                    return;
                }

                // Reached for changes made by code and when there is no player; both return
                // without effect.
                return;
            }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
