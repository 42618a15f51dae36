/*
 * The sheet is dismissed before the activity finishes, so it is not left on a closing window.
 */
package app.listeners;

import android.view.View;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;

/**
 * "Yes" of the editor's exit sheet: closes the sheet and leaves the editor.
 */
public final class ExitConfirmListener implements View.OnClickListener {
    public final ImageEditorActivity activity;

    public ExitConfirmListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
