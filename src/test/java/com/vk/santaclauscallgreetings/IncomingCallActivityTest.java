/*
 * Tests IncomingCallActivity, whose call type is read from the "calltype" preference written
 * before each build. A quick upward fling on acceptButton answers and opens the audio or video
 * call screen. A downward fling declines and opens nothing. An unanswered screen finishes itself
 * once 20 seconds of main-looper time have passed. Started activities are read from the
 * application shadow.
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
import android.view.MotionEvent;
import android.view.View;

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

/** J9: the incoming call screen the alarm opens, its swipes and its timeout. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallActivityTest {
    @Rule
    public final LookupHost lookupHost = new LookupHost();
    /**
     * Screens opened from this activity are recorded on the application shadow, which is where the
     * assertions read them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every media source reports a length of 1000 ms and no preparation delay, so any sound
        // the screen plays can be created and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private IncomingCallActivity start(String calltype) {
        // The preference must be written before buildActivity, because the screen reads the call
        // type while it is being created.
        PrefsUtil.putString(app, "calltype", calltype);
        return Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
    }

    /** A quick vertical fling on the accept button, from fromY to toY. */
    private static void swipe(View view, float fromY, float toY) {
        // All three events share one down time and span 20 ms. The whole move is vertical at x =
        // 10, through the midpoint. With swipe(view, 600, 100) it goes up 500 px.
        long t = SystemClock.uptimeMillis();
        float x = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void swipeUpAnswersWithTheScreenOfTheCallType() {
        IncomingCallActivity audio = start("audio");
        swipe(audio.acceptButton, 600, 100);
        assertEquals(AudiocallActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Answering also finishes the incoming screen.
        assertTrue(audio.isFinishing());

        IncomingCallActivity video = start("video");
        // A video call already shows the camera preview fragment before it is answered.
        assertTrue(video.getSupportFragmentManager().findFragmentById(R.id.camera_preview_containers) instanceof CameraOnFragment);
        swipe(video.acceptButton, 600, 100);
        assertEquals(VideoScreenActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipeDownDeclinesAndTwentySecondsWithoutAnswerCloseTheScreen() {
        IncomingCallActivity declined = start("audio");
        // Going from 100 down to 600 is a downward fling: the decline.
        swipe(declined.acceptButton, 100, 600);
        assertTrue(declined.isFinishing());
        // Declining finishes the screen without starting any other.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Starting the screen runs its animations, which moves the clock on: count from the start.
        long created = SystemClock.uptimeMillis();
        IncomingCallActivity unanswered = start("audio");
        // Idles up to 19.9 s after the start, 100 ms short of the timeout. For example, if setup
        // moved the clock 300 ms, this idles 19,600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 19900 - SystemClock.uptimeMillis()));
        assertFalse(unanswered.isFinishing());
        // 200 ms more reaches 20.1 s, past the 20 s timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(unanswered.isFinishing());
    }
}
