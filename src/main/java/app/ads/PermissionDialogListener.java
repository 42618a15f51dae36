/*
 * Positive-button handler for permission explanation dialogs. It asks the host activity's
 * permissionHelper for the stored permissions, then dismisses the dialog.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

import com.vk.santaclauscallgreetings.CallScheduleActivity;
import com.vk.santaclauscallgreetings.MessagingActivity;
import com.vk.santaclauscallgreetings.SettingActivity;
import com.vk.santaclauscallgreetings.StartScreenActivity;

/**
 * kind chooses the target activity: 0 call schedule, 1 messaging, 2 settings, and any other value
 * the start screen.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    /**
     * kind must agree with the activity's real class; a mismatch fails the cast in onClick with a
     * ClassCastException.
     */
    public final int kind;
    public final Activity activity;
    public final String[] permissions;

    public PermissionDialogListener(Activity activity, String[] permissions, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so the listener acts the same for whichever button it
        // is attached to.
        switch (kind) {
            case 0:
                ((CallScheduleActivity) activity).permissionHelper.requestPermissions(permissions);
                dialog.dismiss();
                break;
            case 1:
                ((MessagingActivity) activity).permissionHelper.requestPermissions(permissions);
                dialog.dismiss();
                break;
            case 2:
                ((SettingActivity) activity).permissionHelper.requestPermissions(permissions);
                dialog.dismiss();
                break;
            // MenuItemClickListener passes kind 3, which lands here for the start screen's camera
            // request.
            default:
                ((StartScreenActivity) activity).permissionHelper.requestPermissions(permissions);
                dialog.dismiss();
        }

    }
}
