/*
 * Handles a tap that should open the video call screen. If the camera permission is already
 * granted, it starts VideoCallActivity from the messaging activity. Otherwise it shows a
 * non-cancelable dialog instead: the Ok button gets a PermissionDialogListener built from the
 * activity, the camera permission array and 1, and the Cancel button gets a DismissDialogListener.
 */
package app.ads;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.MessagingActivity;
import com.vk.santaclauscallgreetings.VideoCallActivity;

public final class CameraPermissionClickListener implements View.OnClickListener {

    public final MessagingActivity activity;

    public CameraPermissionClickListener(MessagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] permissions = {Manifest.permission.CAMERA};
        final MessagingActivity messagingActivity = this.activity;
        if (!messagingActivity.permissionHelper.hasPermissions(permissions)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(messagingActivity);
            builder.setMessage("Please accept Camera Permission to use video call features.");
            builder.setTitle("Permission Required");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new PermissionDialogListener(messagingActivity, permissions, 1));
            builder.setNegativeButton("Cancel", new DismissDialogListener(1));
            builder.show();
            return;
        }
        startActivitySafely(
                messagingActivity,
                new Intent(messagingActivity, VideoCallActivity.class)
        );
    }

/**
 * Logs the call, then starts the intent from the given context. A null intent returns without
 * starting anything. A non-null one goes straight to Context.startActivity, so any exception it
 * throws reaches the caller.
 */
public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");if(intent == null){return;}
        context.startActivity(intent);}

}
