/*
 * Shows a splash image and, on each resume, loads remote configuration. With internet it applies
 * fetch settings, fetches the config if the cached copy has expired, activates it, and reports the
 * outcome to SplashCallback. Offline, it posts an ActionRunnable after 4.5 seconds on
 * offlineHandler, which onPause clears. initializeAds starts mobile ads once, sets up the app's ad
 * helper and may preload an app-open ad, while openStartScreen passes three link extras on to
 * StartScreenActivity and closes this screen.
 */
package com.vk.santaclauscallgreetings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import continuations.TaskContinuation;

import com.applovin.impl.FetchIfExpiredContinuation;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.safedk.android.utils.Logger;

import app.ui.ActionRunnable;

import app.ads.AdMobInitListener;
import app.ads.SplashCallback;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import core.ComponentHost;

import executors.ImmediateExecutor;

import fetch.FetchHandler;
import fetch.FetchMetadata;

import prefs.PrefsUtil;

import settings.ConfigSettings;

import tasks.ConfigCallable;

import app.ads2.AdHelper;

import remoteconfig.ActivateContinuation;
import remoteconfig.ConfigComponent;
import remoteconfig.RemoteConfigClient;

public class SplashActivity extends AppCompatActivity {
    public ImageView splashImage;
    public RemoteConfigClient remoteConfig;
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    public final Handler offlineHandler = new Handler();
    public static final int DEFAULT_INDEX = 0;

    /**
     * getStringExtra yields null for a missing extra, and that null is passed on unchanged, so the
     * start screen sees the same absent value.
     */
    public static void openStartScreen(SplashActivity activity) {
        Intent intent = new Intent(activity, StartScreenActivity.class);
        intent.putExtra("package_name", activity.getIntent().getStringExtra("package_name"));
        intent.putExtra("browser_link", activity.getIntent().getStringExtra("browser_link"));
        intent.putExtra("youtube_id", activity.getIntent().getStringExtra("youtube_id"));
        safeStartActivity(activity, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public final void initializeAds() {
        // getAndSet lets only the first call proceed; any later call returns at once, even from
        // another thread.
        if (initStarted.getAndSet(true)) return;

        MobileAds.initialize(this, new AdMobInitListener());

        App app = App.getInstance();
        app.adManager = new AdHelper(app);

        // The app-open ad loads only when the IS_APPOPEN_GOOGLE flag is set and a non-empty
        // ADXAPPOPEN value is stored.
        if (PrefsUtil.getBoolean(this, "IS_APPOPEN_GOOGLE") && !PrefsUtil.getString(this, "ADXAPPOPEN", "").equals(""))
            ((App) getApplication()).appOpenAdManager.loadAd(this);

        // Posted on a new Handler rather than offlineHandler, so clearing in onPause does not
        // remove it.
        new Handler().postDelayed(new ActionRunnable(this, 21), 4500L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        App.getInstance().setFullscreen(this);

        splashImage = findViewById(R.id.imageView);

        Glide.with(this).load(R.drawable.splash).into(splashImage);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to the screen starts either a new fetch chain or
        // a new offline timer.
        if (App.getInstance().hasInternet()) {
            ComponentHost host = ComponentHost.getInstance();
            host.checkNotDeleted();
            remoteConfig = ((ConfigComponent) host.components.get(ConfigComponent.class)).getDefault();
            ConfigSettings remoteConfigBuilder = new ConfigSettings(3);
            ConfigSettings settingsConfig = new ConfigSettings(remoteConfigBuilder);
            ConfigCallable callable = new ConfigCallable(remoteConfig, 1, settingsConfig);
            // The settings are applied by a ConfigCallable on the client's executor; the task it
            // returns is not kept or chained to the fetch below.
            Tasks.call(remoteConfig.executor, callable);

            // Fetch the remote config, activate it and continue when done
            FetchHandler fetchHandler = remoteConfig.fetchHandler;
            FetchMetadata metadata = fetchHandler.metadata;
            long defaultInterval = FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
            // A stored minimum interval takes priority over the handler default, which is used
            // only when nothing is stored.
            long minimumFetchInterval = metadata.prefs.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
            // A copy, so adding the fetch-type header leaves the handler's own customHeaders
            // unchanged.
            HashMap headers = new HashMap<>(fetchHandler.customHeaders);
            headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
            Task cachedTask = fetchHandler.fetchedCache.get();
            FetchIfExpiredContinuation fetchContinuation = new FetchIfExpiredContinuation(fetchHandler, minimumFetchInterval, headers);
            // The fetch continuation runs after the cached config task finishes. Each
            // onSuccessTask step is skipped when an earlier step fails, and the failure is passed
            // along.
            Task fetchTask = cachedTask.continueWithTask(fetchHandler.executor, fetchContinuation).onSuccessTask(ImmediateExecutor.INSTANCE, new TaskContinuation(13));
            ActivateContinuation activate = new ActivateContinuation(remoteConfig);
            // Activation runs on the client's executor, and the activity-scoped listener receives
            // either success or failure.
            fetchTask.onSuccessTask(remoteConfig.executor, activate).addOnCompleteListener(this, new SplashCallback(this, 0));
        } else {
            offlineHandler.postDelayed(new ActionRunnable(this, 21), 4500L);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The offline wait starts again on the next resume.
        offlineHandler.removeCallbacksAndMessages(null);
    }
}
