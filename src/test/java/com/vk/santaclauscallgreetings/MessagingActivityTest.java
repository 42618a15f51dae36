/*
 * Drives MessagingActivity's scripted chat by typing into messageInput, clicking sendButton and
 * moving the main looper clock. The user's bubble appears at once, and Santa's next prompt arrives
 * 500 ms later with a message sound. The script position lives in the activity, so @Before builds
 * a fresh one for every test and @After resets the media shadow. Assertions read what the rows of
 * messageList show, not the data behind them.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** J13: the scripted chat with Santa, its reset and its call buttons. */
@RunWith(RobolectricTestRunner.class)
public class MessagingActivityTest {
    private MessagingActivity chat;

    @Before
    public void open() {
        // The message sound (raw/ring_msg) gets a length so MediaPlayer.create returns a player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        chat = Robolectric.buildActivity(MessagingActivity.class).setup().get();
    }

    @After
    public void reset() {
        // Clears the media info provider and other static shadow state so they do not carry into
        // the next test.
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void sentMessageGetsSantasScriptedReplyHalfASecondLater() {
        // A new chat holds only Santa's greeting.
        assertEquals(List.of("santa: Hello,... ! ☺"), bubbles());
        send("Hi");
        assertEquals("", chat.messageInput.getText().toString());
        // At 499 ms only the user's bubble has appeared. The single extra millisecond reaches 500,
        // when the reply is due.
        idle(499);
        assertEquals(List.of("santa: Hello,... ! ☺", "me: Hi"), bubbles());
        idle(1);
        assertEquals("santa: What's your nick name ?", last());
        // The reply also starts the message sound.
        assertTrue(chat.ringtonePlayer.isPlaying());
        // The third prompt takes the nickname just sent.
        send("Tom");
        idle(500);
        assertEquals("santa: Nice to meet you Tom, I am Santa Claus , do you know me ? \uD83D\uDE0A", last());
    }

    @Test
    public void emptyMessageShowsToastAndSendsNothing() {
        // The input is empty at start, so this click sends an empty message.
        chat.sendButton.performClick();
        // 600 ms is past the 500 ms reply delay, so any reply would already show.
        idle(600);
        assertEquals("Empty Message", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("santa: Hello,... ! ☺"), bubbles());
        // The script did not move on: the next reply is still the second prompt.
        send("Hi");
        idle(500);
        assertEquals("santa: What's your nick name ?", last());
    }

    @Test
    public void refreshAsksAndYesResetsTheChat() {
        send("Hi");
        idle(500);
        chat.refreshButton.performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("Do you want to reset the chat?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the chat: three bubbles, the greeting, "Hi" and the second
        // prompt.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle(0) runs work already posted, such as the dialog click, without moving the clock.
        idle(0);
        assertEquals(3, bubbles().size());
        chat.refreshButton.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(List.of("santa: Hello,... ! ☺"), bubbles());
        send("Hi");
        idle(500);
        assertEquals("santa: What's your nick name ?", last());
    }

    @Test
    public void afterTheLastPromptTheNextSendAsksToReset() {
        // Sends promptCount - 1 messages, each answered by one prompt. With promptCount 5 that is
        // 4 sends and 9 messages, greeting included.
        for (int i = 1; i < chat.promptCount; i++) {
            send("answer " + i);
            idle(500);
        }
        assertEquals("santa: I am going to prepare christmas gifts, I will talk later ☺ ☺", last());
        // The send that runs past the script only ends the chat; the one after it asks to reset.
        send("more");
        idle(500);
        // No reset dialog has opened yet.
        assertNull(ShadowDialog.getLatestDialog());
        // The "more" past the script was not added. The count is still the greeting plus one pair
        // per send in the loop.
        assertEquals(1 + 2 * (chat.promptCount - 1), chat.messages.size());
        send("more");
        assertEquals("Do you want to reset the chat?",
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void callButtonsOpenTheCallsAndVideoNeedsTheCamera() {
        chat.audioCallButton.performClick();
        // The audio call needs no permission, so it opens at once.
        assertEquals(AudioDialCallScreen.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        chat.videoCallButton.performClick();
        // Without the camera permission nothing starts. A dialog explains the need instead.
        assertNull(shadowOf(chat).getNextStartedActivity());
        AlertDialog ask = latestDialog();
        assertEquals("Please accept Camera Permission to use video call features.",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Accepting the dialog requests exactly the camera permission and nothing else.
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(shadowOf(chat).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the same button opens the video call.
        chat.videoCallButton.performClick();
        assertEquals(VideoCallActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    private void send(String text) {
        chat.messageInput.setText(text);
        chat.sendButton.performClick();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test at once if the newest dialog is not showing.
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /** The chat bubbles the screen shows (so only those scrolled to), top to bottom, as "me: text" or "santa: text". */
    private List<String> bubbles() {
        // Idles first so that rows added by a just-posted message are laid out before they are
        // read.
        idle(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < chat.messageList.getChildCount(); i++) {
            View row = chat.messageList.getChildAt(i);
            TextView mine = row.findViewById(R.id.text_chat_me);
            // A row without text_chat_me is counted as Santa's and must then have text_chat_you.
            shown.add(mine != null ? "me: " + mine.getText() : "santa: " + ((TextView) row.findViewById(R.id.text_chat_you)).getText());
        }
        return shown;
    }

    private String last() {
        List<String> shown = bubbles();
        // The last visible bubble is the newest, because bubbles() lists the rows top to bottom.
        return shown.get(shown.size() - 1);
    }
}
