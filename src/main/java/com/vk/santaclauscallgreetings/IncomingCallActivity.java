/*
 * Shows a simulated incoming call: an endlessly pulsing gradient background, a ringing sound,
 * blinking swipe hints and a bouncing accept button. The button's SwipeTouchListener receives the
 * call type. The stored call type, audio or video, picks the accept icon, and video also places
 * CameraOnFragment in the preview container. A timeout runnable is posted 20 seconds after
 * onCreate. An interstitial is loaded only with internet and its flag set. onPause and onDestroy
 * stop the sound, and onDestroy also drops the timeout.
 */
package com.vk.santaclauscallgreetings;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.ActionRunnable;

import app.ads.GradientColorUpdateListener;
import app.ads.SwipeTouchListener;

import app.sidesheet.CallbackHolder;

import app.camera.CameraOnFragment;

import app.ads2.InterstitialManager;

import prefs.PrefsUtil;

public class IncomingCallActivity extends FragmentActivity {

    /**
     * The no-argument constructor binds it to the looper of the thread that builds the activity,
     * the main thread, so the timeout runs there.
     */
    public final Handler handler = new Handler();
    public static final int NONE = 0;
    public ImageView acceptButton;
    public TextView swipeDownText, swipeUpText;
    public AlphaAnimation blinkAnimation;
    public Ringtone ringtone;
    public ValueAnimator gradientAnimator;
    public RelativeLayout mainLayout;
    public MediaPlayer mediaPlayer = null;
    public ActionRunnable timeoutRunnable;
    public InterstitialManager interstitialAd;

    // Finishes the activity and removes its task
    public static void finishAndRemove(IncomingCallActivity activity) {
        activity.superFinishAndRemoveTask();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);
        App.getInstance().setFullscreen(this);
        mainLayout = findViewById(R.id.main_layout);

        // Define your colors
        int startColor = Color.parseColor("#CC0000");
        int midColor = Color.parseColor("#6C0719");
        int endColor = Color.parseColor("#E06666");

        // Use ArgbEvaluator to interpolate between the colors
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();

        mainLayout.setVisibility(View.VISIBLE);
        try {
            mainLayout.setBackgroundResource(R.drawable.gradiant);
        } catch (Exception ignore) {
        }

        // Start a gradient color change animation
        GradientDrawable gradientDrawable = (GradientDrawable) mainLayout.getBackground();
        // Runs from 0 to 1 in 1500 ms, then back, without end, so one full pulse takes 3000 ms;
        // the listener receives each fraction along with the three colors.
        gradientAnimator = ValueAnimator.ofFloat(0f, 1f);
        gradientAnimator.setDuration(1500);
        gradientAnimator.setRepeatCount(ValueAnimator.INFINITE);
        gradientAnimator.setRepeatMode(ValueAnimator.REVERSE);
        gradientAnimator.addUpdateListener(new GradientColorUpdateListener(gradientDrawable, argbEvaluator, startColor, endColor, midColor));

        gradientAnimator.start();

        // Set a timeout using Handler
        int timeoutMillis = 20000;
        // Fires once, 20000 ms after onCreate, unless onDestroy removes it first.
        timeoutRunnable = new ActionRunnable(this, 18);
        handler.postDelayed(timeoutRunnable, timeoutMillis);

        // Create a fade-out animation
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(1000); // Change this value to adjust the animation speed
        fadeOutAnimation.setInterpolator(new LinearInterpolator());
        fadeOutAnimation.setRepeatMode(Animation.REVERSE);


// Create a blink animation for the text
        blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        // One instance, 500 ms each way and repeating without end, is shared by both swipe hints
        // below, so they blink together.
        blinkAnimation.setDuration(500); // Adjust the duration as needed
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);

// Find the TextViews by their IDs

        acceptButton = findViewById(R.id.ivAccept);
        swipeDownText = findViewById(R.id.swipe_down_textview);
        swipeUpText = findViewById(R.id.swipe_up_to_awnser);

        // With the default choice, the system ringtone is tried first, and any exception falls
        // back to the bundled ring. With a custom choice, only the bundled ring plays. If that
        // also fails, the error is printed and the screen stays silent.
        if (!PrefsUtil.getBoolean(this, "CUSTOM_RING_SELECTED")){
            try {
                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                ringtone = RingtoneManager.getRingtone(getApplicationContext(), notificationSound);
                ringtone.play();
            }catch (Exception ringtoneFailure){
                try {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ring);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            try {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ring);
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any value other than audio or video leaves the layout's own accept icon and adds no
        // camera preview.
        String callType = PrefsUtil.getString(this, "calltype", "audio");

            if (callType.equals("audio")) {
                acceptButton.setImageResource(R.drawable.msg_accept_call);
            } else if (callType.equals("video")) {
                FragmentManager fm = getSupportFragmentManager();
                CameraOnFragment fragment = new CameraOnFragment();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.camera_preview_containers, fragment);
                transaction.commit();
                acceptButton.setImageResource(R.drawable.msg_accept_video);
            }

        // Given a single value, the animator runs from the button's current offset to -100 px over
        // 800 ms. The default restart mode then jumps it back each cycle, giving a repeating
        // upward nudge.
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(acceptButton, "translationY", -100f); // Change the translationY values as needed
        translateYAnimator.setDuration(800); // Change the duration as needed
        translateYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translateYAnimator.start();

        // The touch listener is handed the running animator and the call type along with both
        // activity references.
        acceptButton.setOnTouchListener(new SwipeTouchListener(this, IncomingCallActivity.this, translateYAnimator, callType));

        // Apply the blink animation to the TextViews
        swipeDownText.startAnimation(blinkAnimation);
        swipeUpText.startAnimation(blinkAnimation);
        // Initialize the interstitial ad manager
        if (App.getInstance().hasInternet()) {

            // No interstitial is created without internet or with the flag off, so interstitialAd
            // can stay null.
            if (PrefsUtil.getBoolean(this, "IS_APPLOVIN_INTERSTITIAL")){
                interstitialAd = new InterstitialManager(this,
                        new CallbackHolder(this, 9));
                interstitialAd.load();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the system ringtone is stopped here; the catch covers the case where it was never
        // created.
        try {
            ringtone.stop();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public final void onDestroy() {
        // The media player is released and the timeout removed before ringtone.stop, so a null
        // ringtone's exception, caught below, cannot skip them.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            handler.removeCallbacks(timeoutRunnable);
            ringtone.stop();
        } catch (NullPointerException e) {
        }
        super.onDestroy();

    }

    /**
     * Gives the static finishAndRemove a path to the superclass finishAndRemoveTask.
     */
    private void superFinishAndRemoveTask() {
        super.finishAndRemoveTask();
    }

}
