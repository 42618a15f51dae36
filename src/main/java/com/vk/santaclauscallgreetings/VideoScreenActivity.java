/*
 * Plays a bundled video with a running call timer while a camera fragment fills the preview
 * container. If the needed permissions are granted and the RECORDING preference is set, it also
 * records microphone audio to an AMR file. Otherwise RECORDING is switched off. The end of the
 * video is handled by RecorderStopListener, and the hang-up button and back key share
 * VideoScreenExitClickListener. onStop releases the recorder and closes its file. An AppLovin
 * interstitial is loaded when the device is online with that flag set.
 */
package com.vk.santaclauscallgreetings;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.RecorderStopListener;
import app.ads.VideoScreenCameraClickListener;
import app.ads.VideoScreenExitClickListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import adcallbacks.InterstitialReloadCallback;

import app.camera.CameraOnFragment;

import app.ads2.InterstitialManager;

import prefs.PrefsUtil;

public class VideoScreenActivity extends FragmentActivity {

    public boolean cameraEnabled = true;
    public ImageView camToggleImageView;
    public Chronometer timerChronometer;
    public ImageView hangupImageView;
    public InterstitialManager appLovinInterstitialAd;
    public MediaRecorder recorder = null;
    public ParcelFileDescriptor recordingFile;
    public VideoView videoView;
    public static final int DEFAULT_INDEX = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boat);

        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        App.getInstance().setFullscreen(this);
        camToggleImageView = findViewById(R.id.iv_cam_toggle);
        hangupImageView = findViewById(R.id.hangout);
        timerChronometer = findViewById(R.id.timerChronometer);
        // Setting the base to the current elapsed time makes the chronometer count up from 00:00.
        timerChronometer.setBase(SystemClock.elapsedRealtime());
        timerChronometer.start();

        videoView = findViewById(R.id.videoView);

// Set the path to the video file
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131886098"));

// Start playing the video
        videoView.start();

// Set an OnCompletionListener to know when the video playback is finished
        videoView.setOnCompletionListener(new RecorderStopListener(VideoScreenActivity.this, 1));

        camToggleImageView.setOnClickListener(new VideoScreenCameraClickListener(VideoScreenActivity.this));

        hangupImageView.setOnClickListener(new VideoScreenExitClickListener(VideoScreenActivity.this));

        // Any previous fragment in camera_preview_container is replaced, through showFragment.
        CameraOnFragment fragment = new CameraOnFragment();
        showFragment(fragment);

        String[] permissions;
        // On API 33 and later, audio read access and microphone access are checked. Earlier
        // versions check external storage read and write access instead of media audio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.RECORD_AUDIO

            };
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            };
        }
        boolean permissionsGranted = true;
        // Stops at the first permission that is not granted. A single missing one turns recording
        // off.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false;
                break;
            }
        }
        if (permissionsGranted) {
            if (PrefsUtil.getBoolean(this, "RECORDING")) {
                try {
                    // MediaRecorder needs this order: audio source, output format, encoder, output
                    // file, then prepare and start. Calling these out of order throws
                    // IllegalStateException.
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                    // On API 29+, the file is created through MediaStore under Music/<app name>,
                    // e.g. "20241224_183005.amr". DATE_ADDED is in seconds, not milliseconds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String dateFormat = "yyyyMMdd_HHmmss";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
                        String timestamp = simpleDateFormat.format(new Date());
                        String name = timestamp + ".amr";

                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                        values.put(MediaStore.MediaColumns.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
                        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/amr");
                        values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/" + getString(R.string.app_name));

                        // Inserting the row creates the MediaStore entry, and the "w" descriptor
                        // opened on it receives the audio.
                        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "w");
                        // Kept in a field so that onStop can close the descriptor after the
                        // recorder is released.
                        recordingFile = parcelFileDescriptor;

                        recorder.setOutputFile(parcelFileDescriptor.getFileDescriptor());
                    } else {
                        // Before API 29, the output path comes from App.createRecordingFile().
                        recorder.setOutputFile(App.getInstance().createRecordingFile());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    recorder.prepare();
                    recorder.start();
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // The RECORDING preference is cleared whenever any permission is missing, even if it
            // was already off.
            PrefsUtil.putBoolean(VideoScreenActivity.this, "RECORDING", false);
        }


        if (App.getInstance().hasInternet()) {
            if (PrefsUtil.getBoolean(VideoScreenActivity.this, "IS_APPLOVIN_INTERSTITIAL")) {
                InterstitialReloadCallback target = new InterstitialReloadCallback(this, 12);
                appLovinInterstitialAd = new InterstitialManager(VideoScreenActivity.this, target);
                // The manager gets an InterstitialReloadCallback built with this activity and 12.
                appLovinInterstitialAd.load();

            }
        }

    }

    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace() swaps out whatever is in the preview container
        fragmentTransaction.replace(R.id.camera_preview_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back runs the hang-up listener so both exits behave the same, and then the back slide
        // animation is applied.
        hangupImageView.performClick();
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (recorder != null) {
            recorder.release();
            // Nulled after release so that a repeated onStop does not release again.
            recorder = null;
        }
        // The recording's file stays open while the recorder writes; closed once it is released.
        if (recordingFile != null) {
            try {
                recordingFile.close();
            } catch (IOException ignored) {
            }
            recordingFile = null;
        }
    }

    public static void closeAndRemoveTask(VideoScreenActivity activity) {
        // Finishes the activity and also removes its task from the recent-apps list.
        activity.finishAndRemoveTask();
    }
}
