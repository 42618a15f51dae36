/*
 * Incoming-call screen that fills the display, keeps the screen on, starts a chronometer at zero
 * and shows the caller name and number saved in prefs. Recording follows the same rules as the
 * dial screen: every listed permission plus a true RECORDING pref, a MediaStore entry through
 * recordingFile on Android Q and later, and a createRecordingFile path before that. Back presses
 * the end button instead of leaving directly, and closeCall finishes the screen and removes its
 * task. onStop releases the recorder, then closes its descriptor, then releases ringPlayer.
 */
package com.vk.santaclauscallgreetings;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.ActionRunnable;

import app.ads.AudioCallCloseListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.sidesheet.CallbackHolder;

import app.ads2.InterstitialManager;

import prefs.PrefsUtil;

public class AudiocallActivity extends Activity implements MediaPlayer.OnCompletionListener {


    public TextView callerNumberView;

    public ImageView endCallButton;

    public MediaPlayer ringPlayer;

    public TextView callerNameView;

    public Chronometer timer;

    public static final int initialState = 0;
    public MediaRecorder mediaRecorder = null;
    public ParcelFileDescriptor recordingFile;
    public InterstitialManager interstitialAd;

    /**
     * Static helper that reaches finishAndRemoveTask through the private wrapper, ending the
     * activity and dropping its task from recents.
     */
    public static void closeCall(AudiocallActivity activity) {
        activity.superFinishAndRemoveTask();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_call);
        // setFullscreen is static; calling it through getInstance() has the same effect.
        App.getInstance().setFullscreen(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Created here but not started in this method.
        ringPlayer = MediaPlayer.create(this, R.raw.in_call);

        // new Handler() uses the main looper here; the runnable runs one second after onCreate.
        new Handler().postDelayed(new ActionRunnable(this,  17), 1000);

        timer = findViewById(R.id.timerChronometer);
        // Base set to now, so the timer shows 00:00 and counts up.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();

        callerNameView = findViewById(R.id.tvCallerName);
        callerNumberView = findViewById(R.id.tvCallerNumber);
        endCallButton = findViewById(R.id.llEndCall);

        callerNameView.setText(PrefsUtil.getString(this, "caller_name", ""));
        callerNumberView.setText(PrefsUtil.getString(this, "caller_number", ""));

        // An empty saved name is shown as "Unknown Number"; an empty number stays blank.
        if (callerNameView.getText().toString().equals("")) {
            callerNameView.setText("Unknown Number");
        }
        if (callerNumberView.getText().toString().equals("")) {
            callerNumberView.setText("");
        }

        endCallButton.setOnClickListener(new AudioCallCloseListener(this));


        String[] permissions;
        // As on the dial screen, Android 13 and later need READ_MEDIA_AUDIO in place of the
        // storage pair, plus RECORD_AUDIO.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[] {
                    READ_MEDIA_AUDIO, RECORD_AUDIO
            };
        } else {
            permissions = new String[] {
                    WRITE_EXTERNAL_STORAGE,
                    READ_EXTERNAL_STORAGE, RECORD_AUDIO
            };
        }

        boolean permissionsGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false;
                break;
            }
        }

        // Any missing permission turns the RECORDING pref off, which the dial screen reads as
        // well.
        if (!permissionsGranted) {
            PrefsUtil.putBoolean(this, "RECORDING", false);
        } else {

            if (PrefsUtil.getBoolean(this, "RECORDING")) {

                try {
                    // Record the microphone while the call screen is open
                    mediaRecorder = new MediaRecorder();
                    // Order matters to MediaRecorder: source, format and encoder, then output,
                    // then prepare and start.
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        String fileName = timestamp + ".amr";

                        ContentValues values = new ContentValues();

                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        // DATE_ADDED takes seconds, hence the division of milliseconds by 1000.
                        values.put(MediaStore.MediaColumns.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/amr");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_MUSIC + "/" + getString(R.string.app_name));

                        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

                        ParcelFileDescriptor file = getContentResolver().openFileDescriptor(uri, "w");
                        recordingFile = file;

                        // Recording goes through this descriptor, so the file appears in
                        // Music/<app_name> via MediaStore.
                        mediaRecorder.setOutputFile(file.getFileDescriptor());

                    } else {
                        // Set the path for the output file
                        mediaRecorder.setOutputFile(App.getInstance().createRecordingFile());
                    }

                } catch (IOException e) {
                    // On failure the output stays unset, so prepare below fails and is caught, and
                    // the call screen runs without recording.
                    e.printStackTrace();
                }

                try {
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                } catch (IllegalStateException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        }

        // The hasInternet wait of up to four seconds happens here, after recording has started.
        if (App.getInstance().hasInternet()) {
            if (PrefsUtil.getBoolean(this, "IS_APPLOVIN_INTERSTITIAL")) {
                this.interstitialAd = new InterstitialManager(this, new CallbackHolder(this, 8));
                this.interstitialAd.load();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only does what the end button does.
        endCallButton.performClick();
        overridePendingTransition(R.anim.back_slide_in,
                R.anim.back_slide_out);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stops and frees any recorder and clears the field so onStop skips it.
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The recorder is released before its descriptor is closed below, so it is not left
        // writing to a closed file.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // The recording's file stays open while the recorder writes; closed once it is released.
        if (recordingFile != null) {
            try {
                recordingFile.close();
            } catch (IOException ignored) {
            }
            recordingFile = null;
        }
        if (ringPlayer != null) {
            ringPlayer.release();
            ringPlayer = null;
        }
    }

    /**
     * Calls Activity.finishAndRemoveTask directly, for closeCall.
     */
    private void superFinishAndRemoveTask() {
        super.finishAndRemoveTask();
    }
}
