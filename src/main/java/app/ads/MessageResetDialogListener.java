package app.ads;

import android.content.DialogInterface;

import com.vk.santaclauscallgreetings.MessagingActivity;

import app.model.ChatMessage;

public final class MessageResetDialogListener implements DialogInterface.OnClickListener {
    public final ResetChatClickListener owner;
    public final int kind;

    public MessageResetDialogListener(ResetChatClickListener resetListener, int buttonKind) {
        kind = buttonKind;
        owner = resetListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind 0 restarts the chat: index 0, messages cleared and replaced by the first prompt as
        // type 2, and the chat reopened. prompts must be non-empty. Other values only dismiss.
        switch (kind) {
            case 0:
                ResetChatClickListener resetClickListener = owner;
                MessagingActivity messagingActivity = resetClickListener.activity;
                messagingActivity.promptIndex = 0;
                messagingActivity.messages.clear();
                messagingActivity.messages.add(new ChatMessage(2, messagingActivity.prompts[messagingActivity.promptIndex]));
                messagingActivity.messageAdapter.notifyDataSetChanged();
                messagingActivity.chatEnded = false;
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
