package app.ads;

import android.content.DialogInterface;

import com.vk.santaclauscallgreetings.MessagingActivity;

import app.model.ChatMessage;

public final class MessageResetDialogListener implements DialogInterface.OnClickListener {
    public final ExitDialogClickListener owner;
    public final int which;

    public MessageResetDialogListener(ExitDialogClickListener exitDialogClickListener, int i) {
        which = i;
        owner = exitDialogClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // which 0 restarts the chat: index 0, messages cleared and replaced by the first prompt as
        // type 2, and the chat reopened. prompts must be non-empty. Other values only dismiss.
        switch (which) {
            case 0:
                ExitDialogClickListener exitDialogClickListener = owner;
                MessagingActivity messagingActivity = exitDialogClickListener.activity;
                messagingActivity.promptIndex = 0;
                messagingActivity.messages.clear();
                messagingActivity.messages.add(new ChatMessage(2, messagingActivity.prompts[messagingActivity.promptIndex]));
                messagingActivity.messageAdapter.notifyDataSetChanged();
                messagingActivity.chatEnded = false;
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
