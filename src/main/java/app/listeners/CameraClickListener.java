package app.listeners;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageSelectActivity;

public final class CameraClickListener implements View.OnClickListener {
    public final ImageSelectActivity activity;
    public final Dialog dialog;

    public CameraClickListener(final ImageSelectActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final ImageSelectActivity activity = this.activity;
        // selectedOption is set before either branch, so both the permission request and the launch see
        // it.
        activity.selectedOption = "btn_camera";
        String[] permissions = {Manifest.permission.CAMERA};
        boolean dismiss = false;
        // Without camera permission, the permission is requested; with it, the selected option
        // launches. Either way the dialog closes.
        if (!(activity.permissionHelper.hasPermissions(permissions))) {
            activity.permissionHelper.requestPermissions(permissions);
            dismiss = true;
        } else {
            activity.launchSelectedOption();
            dismiss = true;
        }
        if (dismiss) {
            this.dialog.dismiss();
        }
    }
}
