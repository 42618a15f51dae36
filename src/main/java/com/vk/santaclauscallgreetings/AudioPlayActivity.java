/*
 * Plays one audio file whose path arrives in the "URL" extra, showing its name, total length and
 * current position with a seek bar and a play/pause button. The player is prepared synchronously
 * in onCreate, after which a PlaybackProgressRunnable is posted; startProgressUpdates sizes the
 * seek bar in seconds and posts another, and updateDurationText writes the length as mm:ss.
 * Leaving by back or the Up arrow clears progressHandler's queue and releases the player.
 */
package com.vk.santaclauscallgreetings;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ads.MediaStartListener;
import app.ads.PlaybackProgressRunnable;
import app.ads.PlayPauseClickListener;

import app.listeners.SeekBarProgressListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

import prefs.PrefsUtil;

public class AudioPlayActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener{
	public Toolbar toolbar;
	public String audioUrl;
	public MediaPlayer mediaPlayer = null;
	public SeekBar seekBar;//slider bar
	public TextView titleText, durationText, positionText;
	public AlphaAnimation blinkAnimation;
	public ImageView playButton;
	public PlaybackProgressRunnable progressUpdater;
	public Handler progressHandler;
	public Integer duration=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_play_activity);

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar=getSupportActionBar();
		if(actionBar!=null) {
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			toolbar.setTitle("Play Wish");
		}
		seekBar = findViewById(R.id.seekbar);
		playButton = findViewById(R.id.btnPlay);
		titleText = findViewById(R.id.txtName);
		durationText = findViewById(R.id.txtDuration);
		positionText = findViewById(R.id.txtPos);
		titleText.setSelected(true);
		try {
			seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, 2));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The extra is required: with no "URL", audioUrl is null and new File throws.
		audioUrl = getIntent().getStringExtra("URL");
		File sourceFile = new File(audioUrl);
		titleText.setText(sourceFile.getName());        
		blinkAnimation = new AlphaAnimation(1, 0.2f);		
		progressHandler = new Handler();		
		if(mediaPlayer == null)
		{
			mediaPlayer = new MediaPlayer();			
			try {
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setDataSource(this, Uri.fromFile(new File(audioUrl)));
				mediaPlayer.setOnPreparedListener(new MediaStartListener(this, 0));
				// prepare() runs synchronously. Any failure is only logged, the player stays
				// unprepared and playback is not started.
				mediaPlayer.prepare();
				// Posted only if setDataSource and prepare succeeded; a failure skips it.
				progressHandler.postDelayed(new PlaybackProgressRunnable(this, 0), 500);
			} catch (Exception e) {
				Log.e("ERROR", e.toString());
			}
		}
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		// A banner is requested only when online, and loadBanner hides the shimmer when
		// AD_BANNER_STATUS is false.
		if (App.getInstance().hasInternet()) {

			FrameLayout bannerAdContainer = findViewById(R.id.ad_view_container);
			ShimmerFrameLayout bannerShimmer = findViewById(R.id.shimmer_view_container);

			App.getInstance().loadBanner(bannerAdContainer, bannerShimmer, this, PrefsUtil.getBoolean(this, "AD_BANNER_STATUS"));
		}

	}
	/**
	 * Example: a duration of 125,000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05
	 * " with a trailing space.
	 */
	public void updateDurationText() {
		duration = mediaPlayer.getDuration();
		String formattedDuration = String.format("%02d:%02d ",
				TimeUnit.MILLISECONDS.toMinutes((long) duration),
				TimeUnit.MILLISECONDS.toSeconds((long) duration)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))
		);
		durationText.setText(formattedDuration);
	}
	public void startProgressUpdates() {
		// The seek bar works in whole seconds: 125,400 ms gives a max of 125.
		seekBar.setMax((int)mediaPlayer.getDuration()/1000);
		progressUpdater = new PlaybackProgressRunnable(this, 2);
		// Kept in progressUpdater; removeCallbacksAndMessages(null) on back drops it along with
		// any other pending runnable.
		progressHandler.postDelayed(progressUpdater, 1000);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The pending start and position updates are dropped, and the player is stopped and
		// released.
		progressHandler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		overridePendingTransition(R.anim.back_slide_in,
				R.anim.back_slide_out);
	}

	@Override
	public void onCompletion( MediaPlayer mp)
	{
		// When called, the player is released and the button shows the play icon again; a null
		// mediaPlayer afterwards marks that there is no player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			playButton.setImageResource(R.drawable.ic_action_play);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The Up arrow goes through onBackPressed so it gets the same cleanup.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
