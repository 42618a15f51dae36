/*
 * Click handler that closes the start screen's dialog and then finishes the start screen activity.
 */
package app.ads;

import android.view.View;

import com.vk.santaclauscallgreetings.StartScreenActivity;

public final class DialogDismissFinishListener implements View.OnClickListener {
    public final StartScreenActivity activity;

    public DialogDismissFinishListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StartScreenActivity activity = this.activity;
        // Dismissing first keeps the dialog from staying attached to a window that finish is
        // tearing down.
        activity.dialog.dismiss();
        activity.finish();
    }
}
