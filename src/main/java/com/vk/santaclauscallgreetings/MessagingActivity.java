/*
 * Runs a scripted chat screen: onCreate binds the views, seeds the message list with the first
 * prompt, and hands this activity to the click listeners for sending, resetting and the two call
 * buttons. The chat state (prompts, promptIndex, chatEnded, messages and the adapter) is held in
 * public fields. That means any listener holding the activity can reach it. The ringtone player is
 * made once in onCreate and released in onDestroy, and permission results go to the shared
 * PermissionHelper.
 */
package com.vk.santaclauscallgreetings;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.SendMessageClickListener;
import app.ads.ResetChatClickListener;
import listeners.AudioCallClickListener;
import app.ads.CameraPermissionClickListener;

import java.util.ArrayList;

import app.wishlist.ChatAdapter;

import permissions.PermissionHelper;

import app.model.ChatMessage;

public class MessagingActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView messageList;
    public EditText messageInput;
    public FloatingActionButton sendButton;
    public ImageView refreshButton, audioCallButton, videoCallButton;
    public ChatAdapter messageAdapter;
    public MediaPlayer ringtonePlayer;
    public ArrayList<ChatMessage> messages;
    public PermissionHelper permissionHelper;

    /**
     * Index into prompts; it is 0 when onCreate shows prompts[0] as the opening message.
     */
    public int promptIndex = 0;
    /**
     * Scripted lines in order. The third has two %s slots, so it needs String.format with two
     * arguments before it is shown, or the placeholders appear as written.
     */
    public final String[] prompts = {
            "Hello,... ! ☺",
            "What's your nick name ?",
            "Nice to meet you %s, I am %s , do you know me ? \uD83D\uDE0A",
            "How are you \uD83D\uDE0A ?",
            "Have you been naughty or nice this year ? ☺",
            "Oh ho ho ho ho fantastic ☺ ☺",
            "What is your hobbies ?",
            "Now tell your favorite gifts for Christmas ? ☺ ☺",
            "Say it again ? ☺ ☺ ☺ ",
            "Oh Okay, Got it  ☺ ☺",
            "I am going to prepare christmas gifts, I will talk later ☺ ☺"
    };
    /**
     * Equals 11, the number of scripted lines, so valid indexes run from 0 to 10.
     */
    public final int promptCount = prompts.length;
    public static final int DEFAULT_INDEX = 0;
    public boolean chatEnded = false;

    @Override
    public final void onBackPressed() {
        // Super finishes the screen first, and the reverse slide set right after it replaces the
        // default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting ContentView
        setContentView(R.layout.messaging_screen);

        // Initializing Status Bar Color
        getWindow().setStatusBarColor(getColor(R.color.colorPrimary));

        // Initializing Variables
        messageList = findViewById(R.id.recyclerView);
        messageInput = findViewById(R.id.txtViewMsgTxt);
        sendButton = findViewById(R.id.sendMsgTxt);
        toolbar = findViewById(R.id.toolbar);
        refreshButton = findViewById(R.id.imgChatRefresh);
        audioCallButton = findViewById(R.id.img_audio_call);
        videoCallButton = findViewById(R.id.img_video_call);

        // Initializing Toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is only enabled when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        permissionHelper = new PermissionHelper(this);
        // MediaPlayer.create returns null when the sound cannot be prepared, which is why
        // onDestroy checks for null before releasing.
        ringtonePlayer = MediaPlayer.create(this, R.raw.ring_msg);

        messages = new ArrayList<>();
        // The chat opens with prompts[0] already in the list before the adapter is attached, so
        // the first layout shows it.
        messages.add(new ChatMessage(2, prompts[promptIndex]));
        messageAdapter = new ChatAdapter(this, messages);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        messageList.setLayoutManager(layout);
        messageList.setAdapter(messageAdapter);

        // Each listener is built with this activity, and through its public fields it can reach
        // the shared chat state.
        sendButton.setOnClickListener(new SendMessageClickListener(this));
        refreshButton.setOnClickListener(new ResetChatClickListener(this));
        audioCallButton.setOnClickListener(new AudioCallClickListener(this));
        videoCallButton.setOnClickListener(new CameraPermissionClickListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back, slide included; super still runs and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes each permission result on to the helper created in onCreate.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply still pending after this finds no player and plays no sound.
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
            // Nulling the field after release keeps later code from using a released player.
            ringtonePlayer = null;
        }
    }
}
