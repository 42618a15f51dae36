/*
 * Plays a wish through the player screen using Robolectric's fake media player. open writes an
 * empty file, registers a duration and preparation delay for its address, and launches the screen
 * with the path in "URL". idle then moves the main looper's clock, so ticks, completion and
 * delayed preparation happen on demand. Registered media and the create listener are static in
 * ShadowMediaPlayer, so they are reset after each test.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J16: playing a recorded wish. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayActivityTest {
    @After
    public void reset() {
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void playsTheFileShowingItsDurationAndPausesAndResumes() throws Exception {
        AudioPlayActivity player = open("20251224_100000.mp3", new ShadowMediaPlayer.MediaInfo(125000, 0));
        assertEquals("20251224_100000.mp3", player.titleText.getText().toString());

        // Half a second runs preparation and the first ticks. 125000 ms shows as 02:05 and makes
        // the seek bar 125 steps long, one step per second.
        idle(500);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("02:05 ", player.durationText.getText().toString());
        assertEquals(125, player.seekBar.getMax());
        assertEquals(R.drawable.ic_action_pause, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
        // The user drags the seek bar to 1:05 and pauses; the next tick shows where it stopped.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 65, true);
        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_play, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
        // The tick still runs while paused and reports the dragged spot: progress 65 is 65 s,
        // shown as 01:05.
        idle(1000);
        assertEquals("01:05", player.positionText.getText().toString());
        assertEquals(65, player.seekBar.getProgress());
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_pause, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());

        // At the end the player is released; a tap plays the file again from the start.
        idle(61000);
        // Playback resumed at 65 s of 125, so 60 s remain and 61 s runs past completion, which
        // releases the player and clears the field.
        assertNull(player.mediaPlayer);
        assertEquals(R.drawable.ic_action_play, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
        player.playButton.performClick();
        idle(100);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_pause, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
    }

    /** A replay that takes 300 ms to prepare starts once prepared; Back then stops and releases the player. */
    @Test
    public void slowReplayStartsWhenPreparedAndBackReleasesThePlayer() throws Exception {
        // Every player created in this test emulates a device's reaction to calls made in an
        // invalid state, instead of using the shadow's default behaviour.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        AudioPlayActivity player = open("20251224_110000.mp3", new ShadowMediaPlayer.MediaInfo(2000, 300));
        // The 2000 ms clip ends within 2500 ms, so the player is already released before the tap.
        idle(2500);
        assertNull(player.mediaPlayer);
        player.playButton.performClick();
        // MediaInfo(2000, 300) holds preparation for 300 ms; 400 ms passes that, and playback
        // starts.
        idle(400);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("00:02 ", player.durationText.getText().toString());

        // Kept in a local because the field is null afterwards, while the released player's state
        // still has to be read.
        MediaPlayer playing = player.mediaPlayer;
        player.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        idle(3000);
        assertNull(player.mediaPlayer);
    }

    /** Opens the player on a new file of that name, as the wish list's row tap does. */
    private static AudioPlayActivity open(String name, ShadowMediaPlayer.MediaInfo media) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File wish = new File(context.getFilesDir(), name);
        // createNewFile must succeed, so every test has to use a file name not yet in the files
        // directory.
        assertTrue(wish.createNewFile());
        // The info is keyed by the data source for the file's Uri, so a player given that file
        // gets this duration and delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(wish)), media);
        return Robolectric.buildActivity(AudioPlayActivity.class,
                new Intent(context, AudioPlayActivity.class).putExtra("URL", wish.getAbsolutePath()).putExtra("pos", 0)).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
