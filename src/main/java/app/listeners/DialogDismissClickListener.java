/*
 * Keeps the dialog given to its constructor and calls dismiss on it for each click on the view it
 * is attached to.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Simply dismisses the dialog.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
