/*
 * Handles the send button of MessagingActivity. An empty input only shows a toast. Otherwise
 * promptIndex advances, and the text is added as a type 1 message unless the chat has just reached
 * promptCount or has already ended.
 */
package app.ads;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.vk.santaclauscallgreetings.MessagingActivity;

import app.model.ChatMessage;
import app.delayed.DelayedClickRunnable;
import app.ui.ActionRunnable;

public final class SendMessageClickListener implements View.OnClickListener {
    public final MessagingActivity activity;

    public SendMessageClickListener(MessagingActivity messagingActivity) {
        activity = messagingActivity;
    }

    @Override
    public void onClick(View view) {
        MessagingActivity messagingActivity = activity;
        String text = messagingActivity.messageInput.getText().toString();
        if (text.isEmpty()) {
            Toast.makeText(messagingActivity, "Empty Message", Toast.LENGTH_SHORT).show();
            return;
        }
        // promptIndex rises before the checks. The message that makes it equal promptCount is
        // therefore not shown; it only sets chatEnded.
        messagingActivity.promptIndex++;
        if (messagingActivity.promptIndex == messagingActivity.promptCount) {
            messagingActivity.chatEnded = true;
        } else if (messagingActivity.chatEnded) {
            // After the chat has ended, the text is not added and the refresh button's own
            // listener runs instead.
            messagingActivity.refreshButton.performClick();
        } else {
            messagingActivity.messages.add(new ChatMessage(1, text));
            messagingActivity.messageInput.setText("");
            messagingActivity.messageAdapter.notifyDataSetChanged();
            // Handler() binds to the current thread's looper, here the main thread. The follow-up
            // task therefore runs 500 ms after the list update, on the same thread.
            messagingActivity.messageList.post(new ActionRunnable(this, 19));
            new Handler().postDelayed(new DelayedClickRunnable(this, 23, text), 500);
        }
    }
}
