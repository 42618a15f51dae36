/*
 * Asks for confirmation before the chat is reset. Each tap builds a fresh yes/no AlertDialog, and
 * both of its buttons get MessageResetDialogListener instances that point back at this listener,
 * so the reset itself happens in that class.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vk.santaclauscallgreetings.MessagingActivity;

public final class ResetChatClickListener implements View.OnClickListener {

    /**
     * The chat screen, used as the dialog's context and reachable by the button listeners through
     * this object.
     */
    public final MessagingActivity activity;

    public ResetChatClickListener(MessagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both buttons use the same listener class; only the int argument, 0 for Yes and 1 for No,
        // tells them apart.
        final AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
        alertDialog.setMessage("Do you want to reset the chat?");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new MessageResetDialogListener(this, 0));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new MessageResetDialogListener(this, 1));
        alertDialog.show();
    }

}
