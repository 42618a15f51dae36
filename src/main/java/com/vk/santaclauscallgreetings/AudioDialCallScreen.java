/*
 * Dial-pad call screen: plays an outgoing-call sound on open, answers each key with its own clip,
 * keeps the screen on, and can record the microphone to an AMR file while open. Recording needs
 * every listed permission and a true RECORDING pref; on Android Q and later the file is created in
 * MediaStore under Music/<app_name> and written through a descriptor held in recordingFile, while
 * older versions write to the path from App.createRecordingFile. When online with the interstitial
 * flag set, an interstitial is loaded. onStop releases the recorder before closing its descriptor,
 * then releases the player.
 */
package com.vk.santaclauscallgreetings;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.sidesheet.CallbackHolder;

import app.ads.AudioDialCallClickListener;

import app.ui.ActionRunnable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads2.InterstitialManager;

import prefs.PrefsUtil;

public class AudioDialCallScreen extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener{

	public static final int end_button_click_state = 0;
	public MediaRecorder mediaRecorder = null;
	/**
	 * Set only on the Android Q and later path; stays null otherwise.
	 */
	public ParcelFileDescriptor recordingFile;
	public MediaPlayer mediaPlayer = null;
	public Chronometer timer;
	public InterstitialManager interstitialAd;
	
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_dial_activity);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		ImageButton button_0 = findViewById(R.id.button_0);
		ImageButton button_1 = findViewById(R.id.button_1);
		ImageButton button_2 = findViewById(R.id.button_2);
		ImageButton button_3 = findViewById(R.id.button_3);
		ImageButton button_4 = findViewById(R.id.button_4);
		ImageButton button_5 = findViewById(R.id.button_5);
		ImageButton button_6 = findViewById(R.id.button_6);
		ImageButton button_7 = findViewById(R.id.button_7);
		ImageButton button_8 = findViewById(R.id.button_8);
		ImageButton button_9 = findViewById(R.id.button_9);
		ImageView	button_end = findViewById(R.id.buttonCallEnd);
		ImageButton button_star = findViewById(R.id.buttonStar);
		ImageButton button_hash = findViewById(R.id.ButtonHash);

		button_0.setOnClickListener(this);
		button_1.setOnClickListener(this);
		button_2.setOnClickListener(this);
		button_3.setOnClickListener(this);
		button_4.setOnClickListener(this);
		button_5.setOnClickListener(this);
		button_6.setOnClickListener(this);
		button_7.setOnClickListener(this);
		button_8.setOnClickListener(this);
		button_9.setOnClickListener(this);
		button_star.setOnClickListener(this);
		button_hash.setOnClickListener(this);
		// The end button gets its own listener; the twelve keys all route to onClick.
		button_end.setOnClickListener(new AudioDialCallClickListener(this));

		// The outgoing-call clip starts at once; the first key press releases it in onClick.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.out_call);
        mediaPlayer.start();

		timer = findViewById(R.id.timerChronometer);

		try {
			// new Handler() binds to the main thread's looper here, so the runnable runs there
			// after 5000 ms; an exception while posting is ignored.
			new Handler().postDelayed(new ActionRunnable(this,  16), 5000);
		} catch (Exception ignored) {

		}

		String[] permissions;
		// From Android 13 (TIRAMISU) READ_MEDIA_AUDIO replaces the two storage permissions;
		// RECORD_AUDIO is needed on every version.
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

		// Stays true only if every permission in the set is granted; the first missing one ends
		// the loop.
		boolean permissionsGranted = true;
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission)
					!= PackageManager.PERMISSION_GRANTED) {
				permissionsGranted = false;
				break;
			}
		}

		if (!permissionsGranted) {
			// Clearing the pref keeps recording off here and in AudiocallActivity until it is set
			// true again.
			PrefsUtil.putBoolean(this, "RECORDING", false);
		} else {

			if (PrefsUtil.getBoolean(this, "RECORDING")) {

				try {
					// Record the microphone while the call screen is open
					mediaRecorder = new MediaRecorder();
					// MediaRecorder requires this order: source, then output format, then encoder,
					// then output file, then prepare and start; setting the encoder before the
					// format throws IllegalStateException.
					mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
					mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

						// The name has no separators inside the time, unlike createRecordingFile's
						// HH_mm_ss.
						String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
						String fileName = timestamp + ".amr";

						ContentValues values = new ContentValues();

						values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
						// Milliseconds divided by 1000 give the seconds since the epoch that this
						// column holds.
						values.put(MediaStore.MediaColumns.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
						values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/amr");
						values.put(MediaStore.MediaColumns.RELATIVE_PATH,
								Environment.DIRECTORY_MUSIC + "/" + getString(R.string.app_name));

						Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

						ParcelFileDescriptor file = getContentResolver().openFileDescriptor(uri, "w");
						recordingFile = file;

						// The recorder writes through the descriptor rather than a path, which is
						// how a MediaStore entry is filled on scoped storage.
						mediaRecorder.setOutputFile(file.getFileDescriptor());

					} else {
						// Set the path for the output file
						mediaRecorder.setOutputFile(App.getInstance().createRecordingFile());
					}

				} catch (IOException e) {
					// An IOException here is only printed; the output file is then never set, so
					// prepare below fails and is caught, leaving the screen running without a
					// recording.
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
		// hasInternet can hold onCreate for up to four seconds here; the interstitial loads only
		// when online and IS_APPLOVIN_INTERSTITIAL is true.
		if (App.getInstance().hasInternet()) {

			if (PrefsUtil.getBoolean(this, "IS_APPLOVIN_INTERSTITIAL")) {
        this.interstitialAd = new InterstitialManager(this, new CallbackHolder(this, 7));
        this.interstitialAd.load();
      }
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Releases whatever clip is playing before the slide-back transition.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		overridePendingTransition(R.anim.back_slide_in,
				R.anim.back_slide_out);
	}

	@Override
	public void onClick(View v) {
		// Every press replaces the player: the previous one is released so clips never overlap,
		// then a new player is created for the pressed key and started. Keys 0, 5, 6, 7 and 8
		// share the beep clip.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
        if (v.getId() == R.id.button_0) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
        } else if (v.getId() == R.id.button_1) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.op1);
        } else if (v.getId() == R.id.button_2) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.nicelist);
        } else if (v.getId() == R.id.button_3) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.not_nicelist);
        } else if (v.getId() == R.id.button_4) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.rendeer);
        } else if (v.getId() == R.id.button_5) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
        } else if (v.getId() == R.id.button_6) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
        } else if (v.getId() == R.id.button_7) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
        } else if (v.getId() == R.id.button_8) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
        } else if (v.getId() == R.id.button_9) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.opt);
        } else if (v.getId() == R.id.buttonStar) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.star_go);
        } else if (v.getId() == R.id.ButtonHash) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.endlist);
        }
        mediaPlayer.start();
	}

	@Override
	public void onCompletion( MediaPlayer mp)
	{
		// Stops, resets and releases any recorder and clears the field, so onStop then skips it.
		if(mediaRecorder != null) {
		  mediaRecorder.stop();
	      mediaRecorder.reset();
	      mediaRecorder.release();
	      mediaRecorder = null;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// release() without stop() ends the recording; it runs before the descriptor it writes to
		// is closed below.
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
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
