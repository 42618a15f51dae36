/*
 * Runs on every toggle, including the one it causes itself. A refused turn-on therefore passes
 * through twice: first with true, which shows the dialog and unchecks, then with false, which
 * stores false. Turning the switch off never asks for anything.
 */
package handlers;

import android.Manifest;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.vk.santaclauscallgreetings.SettingActivity;

import app.ads.DismissDialogListener;
import app.ads.PermissionDialogListener;
import prefs.PrefsUtil;

/**
 * Stores the recording switch as RECORDING. Turning it on without the permissions recording needs
 * asks for them and puts the switch back off.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public SwitchChangeListener(SettingActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The same permissions the call screens check before they record.
        String[] permissions;
        // From Android 13 the storage permissions give way to READ_MEDIA_AUDIO, so the list
        // differs by API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        }
        // Only a turn-on with a missing permission is blocked; a turn-on with everything granted
        // is stored straight away.
        if (isChecked && !activity.permissionHelper.hasPermissions(permissions)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Please accept Microphone and Storage Permission to record your wish.");
            builder.setTitle("Permission Required");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new PermissionDialogListener(activity, permissions, 2));
            builder.setNegativeButton("Cancel", new DismissDialogListener(2));
            builder.show();
            // Unchecking calls this listener again, which stores RECORDING as false.
            buttonView.setChecked(false);
            // Returning here keeps this call's true out of the preferences.
            return;
        }
        PrefsUtil.putBoolean(activity, "RECORDING", isChecked);
    }
}
