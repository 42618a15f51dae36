/*
 * Checks the ringtone choice screen. The custom row stores true under CUSTOM_RING_SELECTED. The
 * default row stores false only once READ_MEDIA_AUDIO is granted, and otherwise just requests it.
 * Each row's label reads "Enabled" for the current choice, and a second screen reads the stored
 * preference back.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PrefsUtil;

/** J18: choosing Santa's ring or the default ringtone. */
@RunWith(RobolectricTestRunner.class)
public class Change_RingtoneTest {
    @Test
    public void customRingIsStoredAndTheDefaultNeedsTheAudioPermission() {
        Change_Ringtone ringtone = Robolectric.buildActivity(Change_Ringtone.class).setup().get();
        // With no stored choice, the default ringtone is the enabled one.
        assertEquals("Enabled", ringtone.defaultRingtoneText.getText().toString());

        ringtone.selectRingtoneLayout.performClick();
        assertTrue(PrefsUtil.getBoolean(ringtone, "CUSTOM_RING_SELECTED"));
        assertEquals("Enabled", ringtone.customRingtoneText.getText().toString());
        assertEquals("Click to set default ringtone", ringtone.defaultRingtoneText.getText().toString());

        // Without the permission the default row only asks for it.
        ringtone.setDefaultLayout.performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                shadowOf(ringtone).getLastRequestedPermission().requestedPermissions);
        // The refused tap leaves the stored choice at custom.
        assertTrue(PrefsUtil.getBoolean(ringtone, "CUSTOM_RING_SELECTED"));

        // Granted on the application, so the activity's next permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        ringtone.setDefaultLayout.performClick();
        assertFalse(PrefsUtil.getBoolean(ringtone, "CUSTOM_RING_SELECTED"));
        assertEquals("Enabled", ringtone.defaultRingtoneText.getText().toString());
        assertEquals("Click to select custom ringtone", ringtone.customRingtoneText.getText().toString());

        // The choice is read back when the screen opens again.
        ringtone.selectRingtoneLayout.performClick();
        // The last tap stored custom again, and a new screen built from preferences shows it as
        // enabled.
        Change_Ringtone again = Robolectric.buildActivity(Change_Ringtone.class).setup().get();
        assertEquals("Enabled", again.customRingtoneText.getText().toString());
    }
}
