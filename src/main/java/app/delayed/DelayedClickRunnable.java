/*
 * Carries one delayed action whose meaning depends on kind, with listener and arg cast to what
 * that kind needs. Kind 23 adds a reply to the activity's message list, plays the ringtone,
 * refreshes the adapter and posts a follow-up step to the list. Every other kind enables a view
 * again.
 */
package app.delayed;

import android.view.View;

import com.vk.santaclauscallgreetings.MessagingActivity;

import app.ads.SendMessageClickListener;
import app.model.ChatMessage;
import app.ui.ActionRunnable;

/**
 * A step posted with a delay by the listener that owns it. Kinds 18 to 22 enable again the button
 * held in arg; kind 23 is Santa's reply in the chat, arg being the text the user just sent.
 */
public final class DelayedClickRunnable implements Runnable {
    public final Object listener;
    public final int kind;
    public final Object arg;

    public DelayedClickRunnable(Object listener, int kind, Object arg) {
        this.listener = listener;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23:
                MessagingActivity activity = ((SendMessageClickListener) listener).activity;
                // promptIndex already points at the next prompt. Only the third prompt has
                // placeholders: the nickname just sent and Santa's name.
                String reply = String.format(activity.prompts[activity.promptIndex], arg, "Santa Claus");
                activity.messages.add(new ChatMessage(2, reply));
                // The ringtone is optional; without a player the reply still appears.
                if (activity.ringtonePlayer != null) {
                    activity.ringtonePlayer.start();
                }
                activity.messageAdapter.notifyDataSetChanged();
                // Posted to the list rather than run now, so ActionRunnable kind 20 runs on a
                // later turn of the message loop, after this refresh.
                activity.messageList.post(new ActionRunnable(this, 20));
                break;
            // Every kind except 23 lands here, so arg must be a View.
            default:
                ((View) arg).setEnabled(true);
        }
    }
}
