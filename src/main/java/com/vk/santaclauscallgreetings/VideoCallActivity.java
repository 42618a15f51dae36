/*
 * Shows an incoming video call screen. On open it keeps the screen on, plays the bundled ringtone
 * and, after five seconds, runs ActionRunnable case 22 on this activity. The camera-toggle,
 * hang-up and skip buttons get listeners that are given this activity, and the back key reuses the
 * hang-up listener. When the device is online with IS_APPLOVIN_INTERSTITIAL set, an AppLovin
 * interstitial is loaded so that showInterstitialIfReady can show it once the configured gap has
 * passed. onStop releases the recorder and its file if either was set.
 */
package com.vk.santaclauscallgreetings;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.sidesheet.CallbackHolder;

import app.ui.ActionRunnable;

import app.ads.VideoCallCameraClickListener;
import app.ads.VideoCallExitClickListener;
import app.ads.VideoCallSkipClickListener;

import app.ads2.InterstitialManager;

import java.io.IOException;

import prefs.PrefsUtil;

public class VideoCallActivity extends FragmentActivity {

    public boolean cameraEnabled = true;
    public ImageView camToggleImageView;
    public Chronometer timerView;
    public ImageView hangupImageView;
    public RelativeLayout callStartLayout;
    public RelativeLayout cameraViewLayout;
    public MediaPlayer ringtonePlayer = null;
    /** Set once the user hangs up or skips, so a call still ringing does not start. */
    public boolean callLeft = false;
    public VideoView videoView;
    public InterstitialManager appLovinInterstitialAd;
    public MediaRecorder recorder = null;
    public ParcelFileDescriptor recordingFile;
    public static final int DEFAULT_INDEX = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        App.getInstance().setFullscreen(this);

        final Window window = getWindow();
        // Keeps the display from sleeping while the ringtone plays and the call runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        camToggleImageView = findViewById(R.id.iv_cam_toggle);
        hangupImageView = findViewById(R.id.hangout);
        callStartLayout = findViewById(R.id.laycallstart);
        cameraViewLayout = findViewById(R.id.laycamview);

        // MediaPlayer.create returns an already prepared player, so start() can follow at once.
        ringtonePlayer = MediaPlayer.create(getApplicationContext(), R.raw.telephone);
        ringtonePlayer.start();

        try {
            // Starts the call (ActionRunnable case 22) after 5000 ms on the main thread.
            new Handler().postDelayed(new ActionRunnable(this, 22), 5000);

        } catch (Exception ignored) {
        }

        camToggleImageView.setOnClickListener(new VideoCallCameraClickListener(this));

        hangupImageView.setOnClickListener(new VideoCallExitClickListener(this));

        findViewById(R.id.cutcall).setOnClickListener(new VideoCallSkipClickListener(this));

        if (App.getInstance().hasInternet()) {
            if (PrefsUtil.getBoolean(VideoCallActivity.this, "IS_APPLOVIN_INTERSTITIAL")) {
                // The manager gets a CallbackHolder built with this activity and 12.
                CallbackHolder target = new CallbackHolder(this, 12);
                appLovinInterstitialAd = new InterstitialManager(VideoCallActivity.this, target);
                appLovinInterstitialAd.load();

            }
        }

    }

    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace() swaps out whatever is in the preview container
        fragmentTransaction.replace(R.id.camera_preview_container, fragment);
        // commit() schedules the transaction, so the fragment is attached on a later pass of the
        // main thread, not before this method returns.
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the hang-up button's listener, so both take the same exit path, and
        // then the back slide animation is applied.
        hangupImageView.performClick();
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (recorder != null) {
            recorder.release();
            // Nulled after release so that a later onStop does not release the recorder a second
            // time.
            recorder = null;
        }
        // The recording's file stays open while the recorder writes; closed once it is released.
        if (recordingFile != null) {
            try {
                recordingFile.close();
            } catch (IOException ignored) {
            }
            // Also nulled, so a repeated onStop skips the close.
            recordingFile = null;
        }
    }

    public static void showInterstitialIfReady(VideoCallActivity activity) {
        long delayMillis;
        try {
            // AD_GAP is in seconds. For example, "60" gives 60,000 ms, and an unparsable value
            // falls back to 30,000 ms.
            delayMillis = Long.parseLong(PrefsUtil.getString(activity, "AD_GAP", "30")) * 1000L;
        } catch (Exception e) {
            delayMillis = 30 * 1000L;
        }

        // Because of the &&, LAST_AD_LOAD_TIME is read only when the device is online. Its default
        // of "0" lets the first check pass.
        if (App.getInstance().hasInternet() && System.currentTimeMillis() - Long.parseLong(PrefsUtil.getString(activity, "LAST_AD_LOAD_TIME", "0")) > delayMillis) {

            // If both flags are set, Google takes priority. A null adManager or an AppLovin ad
            // that is not ready means nothing is shown.
            if (PrefsUtil.getBoolean(activity, "IS_GOOGLE_INTERSTITIAL")) {
                if (App.getInstance().adManager != null) {
                    App.getInstance().adManager.showInterstitial(activity);
                }
            } else if (PrefsUtil.getBoolean(activity, "IS_APPLOVIN_INTERSTITIAL")) {
                if (activity.appLovinInterstitialAd != null && activity.appLovinInterstitialAd.isReady()) {
                    activity.appLovinInterstitialAd.show();
                }
            }

        }

    }


}
