/*
 * Handles the gallery choice in the image source dialog: it records btn_gallery as the selected
 * option, asks the activity to check permissions, and closes the dialog only when that check
 * returns true.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageSelectActivity;

public final class GalleryClickListener implements View.OnClickListener {

    public final ImageSelectActivity activity;
    public final Dialog dialog;

    public GalleryClickListener(ImageSelectActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final ImageSelectActivity activity = this.activity;
        // selectedOption must be set before checkPermissions runs.
        activity.selectedOption = "btn_gallery";
        // When the check returns false, the dialog stays open.
        boolean dismiss = activity.checkPermissions();
        if (dismiss) {
            this.dialog.dismiss();
        }
    }
}
