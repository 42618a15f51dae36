/*
 * Checks the answered audio call screen. The caller name and number come from preferences, or the
 * name falls back to "Unknown Number". A ring player is prepared from the raw in_call sound at
 * creation and started exactly one second later. The end button finishes the screen.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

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

/** J10: the answered audio call. */
@RunWith(RobolectricTestRunner.class)
public class AudiocallActivityTest {
    @Rule
    public final LookupHost lookupHost = new LookupHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Any data source, including the raw resource, is answered with 1000 ms and no preparation
        // delay, so prepare completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private AudiocallActivity start() {
        return Robolectric.buildActivity(AudiocallActivity.class).setup().get();
    }

    @Test
    public void showsCallerOrUnknownNumberPlaysTheCallAfterOneSecondAndEnds() {
        // Measured before start, so the looper can be advanced to exactly one second after
        // creation however much clock time setup itself used.
        long created = SystemClock.uptimeMillis();
        AudiocallActivity unknown = start();
        assertEquals("Unknown Number", ((TextView) unknown.findViewById(R.id.tvCallerName)).getText().toString());
        assertEquals(R.raw.in_call, shadowOf(unknown.ringPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(unknown.ringPlayer).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1000 - SystemClock.uptimeMillis()));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(unknown.ringPlayer).getState());
        unknown.findViewById(R.id.llEndCall).performClick();
        assertTrue(unknown.isFinishing());

        // A second screen, started after these preferences are written, shows the stored values
        // instead of the fallback.
        PrefsUtil.putString(app, "caller_name", "Santa Claus");
        PrefsUtil.putString(app, "caller_number", "+1 555 0100");
        AudiocallActivity known = start();
        assertEquals("Santa Claus", ((TextView) known.findViewById(R.id.tvCallerName)).getText().toString());
        assertEquals("+1 555 0100", ((TextView) known.findViewById(R.id.tvCallerNumber)).getText().toString());
    }
}
