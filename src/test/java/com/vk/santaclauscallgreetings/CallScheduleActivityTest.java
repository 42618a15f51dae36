/*
 * Tests the call scheduling screen through its buttons. A chosen delay and call type start a
 * countdown, store the type in preferences and set a wake-up alarm whose firing launches the
 * incoming call screen. Delete, or the end of the countdown, leaves nothing pending. The countdown
 * lives in the static CallScheduleActivity.secondsLeft, shared by every screen in the process, so
 * it is zeroed around each test. Alarms, overlay permission and dialogs are checked through
 * Robolectric shadows.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import prefs.PrefsUtil;

/** J8 (scheduling the call) and J9's start (the alarm opening the incoming call). */
@RunWith(RobolectricTestRunner.class)
public class CallScheduleActivityTest {
    @Rule
    public final LookupHost lookupHost = new LookupHost();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this service records scheduled alarms and can fire them.
     */
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    @Before
    public void setUp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // secondsLeft is static, so a countdown left by an earlier test would make a new screen
        // show a pending call.
        CallScheduleActivity.secondsLeft = 0;
    }

    @After
    public void tearDown() {
        CallScheduleActivity.secondsLeft = 0;
    }

    private CallScheduleActivity start() {
        return Robolectric.buildActivity(CallScheduleActivity.class).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String titleOf(AlertDialog dialog) {
        // Reads the title view from AppCompat's AlertDialog layout, since the dialog offers no
        // title getter.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void tenSecondAudioCallSetsAlarmThatOpensTheIncomingCallAndDeleteCancelsIt() {
        ShadowSettings.setCanDrawOverlays(true);
        CallScheduleActivity activity = start();
        activity.findViewById(R.id.ten_sec).performClick();
        // Taken before the tap, so the trigger time can be checked as about 10000 ms later, within
        // 1000 ms.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.btnaudiocall).performClick();
        // One second of countdown: the 10 s timer then shows 00:09.
        idle(1000);

        assertEquals("audio", PrefsUtil.getString(app, "calltype", ""));
        TextView title = activity.findViewById(R.id.title);
        assertEquals(app.getString(R.string.you_will_receive_call_in), title.getText().toString());
        assertEquals("00:09", ((TextView) activity.findViewById(R.id.timer)).getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.isAllowWhileIdle());
        assertEquals(10000, alarm.getTriggerAtMs() - before, 1000);

        shadowOf(alarms).fireAlarm(alarm);
        // Idling runs any work the fired alarm posted before the started activity is read.
        idle(0);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), call.getComponent().getClassName());
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        activity.findViewById(R.id.ten_sec).performClick();
        activity.findViewById(R.id.btnaudiocall).performClick();
        // The fired alarm is no longer listed, so a single entry is the new call alone.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        idle(1000);
        // Get a Call opened again while the call is pending: its delete cancels it, and stays cancelled.
        CallScheduleActivity reopened = start();
        reopened.findViewById(R.id.delete).performClick();
        // Two seconds of ticks after delete must not set the call again or bring the timer back.
        idle(2000);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals(app.getString(R.string.callnot_set), ((TextView) reopened.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, reopened.findViewById(R.id.timer).getVisibility());
        // A fresh screen reads the same cleared state, so the cancel outlasts the screen that made
        // it.
        CallScheduleActivity next = start();
        assertEquals(app.getString(R.string.callnot_set), ((TextView) next.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, next.findViewById(R.id.delete).getVisibility());
    }

    /** A new screen calls after the stored delay; reopened it shows the time left, and nothing is pending after the countdown. */
    @Test
    public void aNewScreenCallsAfterTheStoredDelayAndShowsTheTimeLeftUntilTheCountdownEnds() {
        ShadowSettings.setCanDrawOverlays(true);
        // The delay tapped on a throwaway screen is stored, and the next screen uses it.
        start().findViewById(R.id.thirty_sec).performClick();
        // A new screen, no delay tapped: the alarm follows the stored 30 s, like the countdown.
        CallScheduleActivity activity = start();
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.btnaudiocall).performClick();
        idle(1000);
        assertEquals(30000, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() - before, 1000);
        assertEquals("00:29", ((TextView) activity.findViewById(R.id.timer)).getText().toString());

        // Reopened while pending, the screen shows the time left from the start; after the countdown, nothing pending.
        CallScheduleActivity reopened = Robolectric.buildActivity(CallScheduleActivity.class).create().get();
        assertEquals("00:29", ((TextView) reopened.findViewById(R.id.timer)).getText().toString());
        idle(30000);
        CallScheduleActivity after = start();
        assertEquals(app.getString(R.string.callnot_set), ((TextView) after.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, after.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void withoutOverlayOrCameraPermissionDialogsAppearAndNoAlarmIsSet() {
        // Without overlay permission, the screen shows its dialog as soon as it starts.
        ShadowSettings.setCanDrawOverlays(false);
        CallScheduleActivity activity = start();
        AlertDialog overlay = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Allow Draw Over Apps", titleOf(overlay));
        overlay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The settings screen is started for a result, so the activity's shadow records it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5005, request.requestCode);
        Intent settings = request.intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Camera permission is never granted here, so a video call only shows the permission
        // dialog.
        activity.findViewById(R.id.btnvideocall).performClick();
        AlertDialog camera = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(camera.isShowing());
        assertEquals("Permission Required", titleOf(camera));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
