/*
 * Drives AudioDialCallScreen under Robolectric, moving the main looper's clock by hand. It checks
 * the ringing and the timer, recording being switched on or off by permissions, and whether
 * hanging up shows an interstitial. Settings are written through PrefsUtil before each screen is
 * started, and the LookupHost rule decides whether the app's name lookup succeeds.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Chronometer;

import app.ads2.AdHelper;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import prefs.PrefsUtil;

/** J7 (the dial screen), J14 (recording on a call screen) and the A3 interstitial on hang-up. */
@RunWith(RobolectricTestRunner.class)
public class AudioDialCallScreenTest {
    @Rule
    public final LookupHost lookupHost = new LookupHost();
    /**
     * The same Application the screens run in, so prefs written here are the ones they read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every clip the app creates is playable.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private AudioDialCallScreen start() {
        // setup runs create, start, resume and visible, so the screen is fully shown when it is
        // returned.
        return Robolectric.buildActivity(AudioDialCallScreen.class).setup().get();
    }

    private static void idle(long millis) {
        // Runs main-looper tasks due within the given time while moving the clock forward by it; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The chronometer's text as a visible window shows it (Robolectric reports the window as gone). */
    static String shownText(Chronometer timer) {
        // Chronometer refreshes its text when its window becomes visible, so this forces an update
        // before reading.
        timer.dispatchWindowVisibilityChanged(View.VISIBLE);
        return timer.getText().toString();
    }

    @Test
    public void ringsThenStartsTimerAfterFiveSecondsAndKeysPlayTheirClips() {
        long created = SystemClock.uptimeMillis();
        AudioDialCallScreen screen = start();
        assertEquals(R.raw.out_call, shadowOf(screen.mediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mediaPlayer).getState());
        Chronometer timer = screen.findViewById(R.id.timerChronometer);
        idle(created + 4900 - SystemClock.uptimeMillis());
        assertEquals("00:00", shownText(timer));
        idle(created + 7500 - SystemClock.uptimeMillis());
        // At 7.5 s the timer, started at 5 s, has run 2.5 s and shows whole seconds, 00:02.
        assertEquals("00:02", shownText(timer));

        screen.findViewById(R.id.button_1).performClick();
        assertEquals(R.raw.op1, shadowOf(screen.mediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mediaPlayer).getState());
    }

    @Test
    public void recordingIsTurnedOffWithoutPermissionsAndRecordsIntoMusicWithThem() {
        PrefsUtil.putBoolean(app, "RECORDING", true);
        // With RECORDING on but no permissions, no recorder is made and the setting is switched
        // off.
        AudioDialCallScreen denied = start();
        assertNull(denied.mediaRecorder);
        assertFalse(PrefsUtil.getBoolean(app, "RECORDING"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO);
        PrefsUtil.putBoolean(app, "RECORDING", true);
        AudioDialCallScreen granted = start();
        // With both permissions the recorder is running, and its output is a new MediaStore audio
        // row under Music/<app name>, named by an 8-digit date and a 6-digit time with .amr.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(granted.mediaRecorder).getState());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("Music/" + app.getString(R.string.app_name), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("\\d{8}_\\d{6}\\.amr"));
    }

    @Test
    public void hangUpFinishesAndShowsTheInterstitialWhenTheGapAllows() {
        // Makes the name lookup succeed, so the app sees itself as online.
        lookupHost.online();
        PrefsUtil.putBoolean(app, "IS_GOOGLE_INTERSTITIAL", true);
        PrefsUtil.putString(app, "ADX_INTERSTITIAL", "interstitial-unit");
        // The new AdHelper is made after the ad settings are in place; idle(0) then runs any
        // main-thread work already posted.
        App.getInstance().adManager = new AdHelper(App.getInstance());
        idle(0);

        // Gap not elapsed: no interstitial, LAST_AD_LOAD_TIME stays.
        String recent = String.valueOf(System.currentTimeMillis());
        PrefsUtil.putString(app, "LAST_AD_LOAD_TIME", recent);
        AudioDialCallScreen early = start();
        early.findViewById(R.id.buttonCallEnd).performClick();
        idle(0);
        assertTrue(early.isFinishing());
        assertEquals(recent, PrefsUtil.getString(app, "LAST_AD_LOAD_TIME", ""));

        // A load time of 0 is older than any gap, so this hang-up shows the ad and stores a new
        // load time.
        PrefsUtil.putString(app, "LAST_AD_LOAD_TIME", "0");
        AudioDialCallScreen late = start();
        late.findViewById(R.id.buttonCallEnd).performClick();
        idle(0);
        assertTrue(late.isFinishing());
        assertNotEquals("0", PrefsUtil.getString(app, "LAST_AD_LOAD_TIME", "0"));
    }
}
