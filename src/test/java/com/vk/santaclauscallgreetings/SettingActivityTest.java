/*
 * Robolectric tests that build a fresh SettingActivity in open() and drive its public view fields
 * (recordingSwitch and the layout rows) directly. Each test then checks the dialogs, stored
 * preferences and started intents that result. Under Robolectric the main looper is paused, so
 * idle() moves it forward by a set time to run posted work such as dialog button handlers. next()
 * takes the activity's started intents one at a time, oldest first, so the order of clicks in a
 * test must match the order of its assertions.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import prefs.PrefsUtil;

/** J17 and the recording switch of J14: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Rebuilt before every test, so a switch flipped or a dialog left open in one test cannot
     * affect another.
     */
    private SettingActivity settings;

    @Before
    public void open() {
        // setup() takes the activity through create, start, resume and visible, so every click
        // listener is wired before a test clicks.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void recordingSwitchStoresRecordingAndAsksForMissingPermissions() {
        // With no permissions granted, turning the switch on must not store RECORDING: it shows a
        // dialog instead, and the switch is expected to flip back off.
        settings.recordingSwitch.setChecked(true);
        // idle(0) runs only the work already due on the paused looper, which is enough for the
        // dialog to appear.
        idle(0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please accept Microphone and Storage Permission to record your wish.",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertFalse(settings.recordingSwitch.isChecked());
        assertFalse(PrefsUtil.getBoolean(settings, "RECORDING"));
        // The positive button makes the permission request; assertArrayEquals compares by
        // position, so the order of the two permissions matters.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO},
                shadowOf(settings).getLastRequestedPermission().requestedPermissions);

        // Once both permissions are granted, the switch writes its state straight to RECORDING in
        // both directions without asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO);
        settings.recordingSwitch.setChecked(true);
        assertTrue(PrefsUtil.getBoolean(settings, "RECORDING"));
        settings.recordingSwitch.setChecked(false);
        assertFalse(PrefsUtil.getBoolean(settings, "RECORDING"));
    }

    @Test
    public void aboutPopupOpensWithTheTextAndATapClosesIt() {
        // The popup's text view is looked up through the activity, so the popup is expected in the
        // activity's own view tree.
        settings.aboutUsLayout.performClick();
        TextView content = settings.findViewById(R.id.tvContent);
        assertTrue(content.getText().toString().startsWith("\"" + settings.getString(R.string.app_name) + "\" is app for entertainment purposes only."));
        content.performClick();
        // Advancing 1000 ms lets whatever the tap posted finish before the test checks that
        // tvContent has left the hierarchy.
        idle(1000);
        assertNull(settings.findViewById(R.id.tvContent));
    }

    @Test
    public void rowsOpenTheStoreShareMailPrivacyPageAndRingtone() {
        // The contact and privacy rows read their targets from these preferences, so the
        // preferences are set before any row is clicked.
        PrefsUtil.putString(settings, "EMAIL", "santa@example.org");
        PrefsUtil.putString(settings, "policy", "https://example.org/privacy");
        settings.rateLayout.performClick();
        // Rate builds a market: URI from the app's own package name.
        assertEquals("market://details?id=" + settings.getPackageName(), next().getDataString());
        settings.shareLayout.performClick();
        // Share and contact start a chooser, so the real intent is the one wrapped in
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + settings.getPackageName()));
        settings.contactLayout.performClick();
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail intent is pinned to one package and carries the stored address as a one-element
        // array.
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{"santa@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        settings.privacyLayout.performClick();
        assertEquals("https://example.org/privacy", next().getDataString());
        settings.ringtoneLayout.performClick();
        assertEquals(Change_Ringtone.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Removes and returns the oldest intent the activity started, or null when none is left.
     */
    private Intent next() {
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every task due within that
     * time; 0 runs only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
