/*
 * Holds only the editor activity and reads its exitDialog field when clicked, so that dialog must
 * exist by click time rather than when the listener is built.
 */
package app.listeners;

import android.view.View;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;

/**
 * Dismisses the editor's exit dialog.
 */
public final class ToolbarDismissListener implements View.OnClickListener {

    public final ImageEditorActivity activity;

    public ToolbarDismissListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
