/*
 * Starts the audio call screen on top of the chat, with no extras or flags, so pressing back from
 * it returns to the chat.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.vk.santaclauscallgreetings.AudioDialCallScreen;
import com.vk.santaclauscallgreetings.MessagingActivity;

/**
 * Opens the outgoing audio call screen from the chat toolbar; that screen checks its own
 * permissions.
 */
public final class AudioCallClickListener implements View.OnClickListener {
    public final MessagingActivity activity;

    public AudioCallClickListener(MessagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity serves as its own context here, so no new-task flag is needed.
        activity.startActivity(new Intent(activity, AudioDialCallScreen.class));
    }
}
