/*
 * Robolectric tests for VideoCallActivity's ring-then-call sequence, timed from
 * SystemClock.uptimeMillis() read just before the activity is built. idleUntil() advances the
 * paused main looper to an absolute uptime. Checkpoints such as 4.9 s and 7.5 s are therefore
 * measured from creation, however much looper time setup used. setUp() gives every media source a
 * 1000 ms duration so the ringtone and video players can prepare.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.VideoView;

import app.camera.CameraOnFragment;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import prefs.PrefsUtil;

/** J12: the instant video call, which rings and after 5 s runs the call (ActionRunnable case 22). */
@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {
    @Rule
    public final LookupHost lookupHost = new LookupHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // MediaInfo(1000, 0) means a 1000 ms duration and no preparation delay, for any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Turns an absolute uptime target into the relative step that idleFor() takes.
     */
    private static void idleUntil(long uptime) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }

    @Test
    public void ringsThenAfterFiveSecondsShowsTheCallWithTimerVideoAndCamera() {
        // Both flags are set so the test can see the call start clear RECORDING and the hang-up
        // clear IS_SCHEDULED.
        PrefsUtil.putBoolean(app, "RECORDING", true);
        PrefsUtil.putBoolean(app, "IS_SCHEDULED", true);
        long created = SystemClock.uptimeMillis();
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        assertEquals(R.raw.telephone, shadowOf(call.ringtonePlayer).getSourceResId());
        // At 4.9 s the 5 s delay has not fired, so the ringing layout is still visible.
        idleUntil(created + 4900);
        assertEquals(View.VISIBLE, call.findViewById(R.id.laycallstart).getVisibility());

        // By 7.5 s the call began at the 5 s mark, so 2.5 s of call time shows as 00:02 on the
        // timer.
        idleUntil(created + 7500);
        // Starting the call releases the ringtone and nulls the player field.
        assertNull(call.ringtonePlayer);
        assertEquals(View.GONE, call.findViewById(R.id.laycallstart).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.laycamview).getVisibility());
        assertEquals("00:02", AudioDialCallScreenTest.shownText(call.timerView));
        VideoView video = call.findViewById(R.id.videoView);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/2131886098"));
        assertTrue(call.getSupportFragmentManager().findFragmentById(R.id.camera_preview_container) instanceof CameraOnFragment);
        assertFalse(PrefsUtil.getBoolean(app, "RECORDING"));

        // A scheduled call's hang-up clears the flag and closes the screen.
        call.findViewById(R.id.hangout).performClick();
        assertTrue(call.isFinishing());
        assertFalse(PrefsUtil.getBoolean(app, "IS_SCHEDULED"));
    }

    @Test
    public void backWhileRingingStartsNoCallAfterwards() {
        long created = SystemClock.uptimeMillis();
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        // Back while ringing finishes the activity. Idling past the 5 s mark then shows the
        // pending call never ran: there is no timer view and no camera fragment.
        call.onBackPressed();
        assertTrue(call.isFinishing());
        idleUntil(created + 6000);
        assertNull(call.timerView);
        assertNull(call.getSupportFragmentManager().findFragmentById(R.id.camera_preview_container));
    }
}
