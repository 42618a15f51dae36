/*
 * One instance is made per button, and kind is fixed at construction.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Buttons of the "Allow Draw Over Apps" dialog. Kind 1 (Ok) opens the system overlay setting for
 * this app with request code 5005, which CallScheduleActivity.onActivityResult checks; kind 0
 * (Cancel) only dismisses the dialog.
 */
public final class OverlayPermissionListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public OverlayPermissionListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            // The package: URI sends the settings screen to this app's own entry instead of the
            // full list of apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            // startActivityForResult, not startActivity, is what lets the caller see the user come
            // back under code 5005.
            activity.startActivityForResult(intent, 5005);
        } else {
            dialog.dismiss();
        }
    }
}
