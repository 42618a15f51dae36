package app.ads;

import android.content.DialogInterface;
import android.widget.TextView;

import com.vk.santaclauscallgreetings.CallScheduleActivity;
import com.vk.santaclauscallgreetings.MessagingActivity;
import com.vk.santaclauscallgreetings.SettingActivity;
import com.vk.santaclauscallgreetings.StartScreenActivity;

/**
 * Dismisses the dialog whichever button was pressed. The button index passed to onClick is
 * ignored.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int screenKind) {
        kind = screenKind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The static reads only make sure the owning activity class is initialized.
        switch (kind) {
            // kind picks the class read first: 0 reads CallScheduleActivity, 1 MessagingActivity,
            // 2 SettingActivity, and any other value StartScreenActivity.
            case 0:
                TextView titleText = CallScheduleActivity.titleText;
                dialog.dismiss();
                return;
            case 1:
                int messagingIndex = MessagingActivity.DEFAULT_INDEX;
                dialog.dismiss();
                return;
            case 2:
                int settingIndex = SettingActivity.DEFAULT_INDEX;
                dialog.dismiss();
                return;
            default:
                int startIndex = StartScreenActivity.DEFAULT_INDEX;
                dialog.dismiss();
                return;
        }
    }
}
