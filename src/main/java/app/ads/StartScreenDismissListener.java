/*
 * Click handler that dismisses the start screen's dialog but leaves the activity open, unlike
 * DialogDismissFinishListener.
 */
package app.ads;

import android.view.View;

import com.vk.santaclauscallgreetings.StartScreenActivity;

public final class StartScreenDismissListener implements View.OnClickListener {
    public final StartScreenActivity activity;

    public StartScreenDismissListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
