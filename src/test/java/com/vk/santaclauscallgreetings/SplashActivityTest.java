/*
 * Robolectric tests of SplashActivity's delayed hand-off to StartScreenActivity, with and without
 * the remote config. The offline test leaves the lookupHost rule as it is. The online test calls
 * online() on it and sets the remoteconfig.url system property to a JSON file in the temporary
 * folder. The system property and ConsentManager.instance are process-wide, so clear() resets both
 * after each test. The online test advances the looper and real time together until the home
 * intent appears. It then builds the home screen from that intent to check the banner made from
 * the stored flags.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads2.ConsentManager;
import prefs.PrefsUtil;

/**
 * The launcher flow (J2, A4, A6): splash, then the home screen, with or without the remote config.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Only the online test calls online() on this rule; the offline test relies on the rule as it
     * starts.
     */
    @Rule
    public final LookupHost lookupHost = new LookupHost();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clear() {
        // System properties outlive a single test, so a leftover config path would leak into the
        // next one.
        System.clearProperty("remoteconfig.url");
        // Nulling the static instance means the next test cannot reuse consent state left by this
        // one.
        ConsentManager.instance = null;
    }

    /** Offline: nothing is fetched, and after 4.5 s the home screen opens with the push extras and the splash ends. */
    @Test
    public void offlineOpensHomeAfterDelay() {
        // The youtube_id extra checks that launch extras are forwarded on to the home screen's
        // intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra("youtube_id", "xmas")).setup().get();
        // Idling 4400 ms and then 100 ms more brackets the 4.5 s delay: nothing has started just
        // before it, and the home intent is there right after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(StartScreenActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("xmas", home.getStringExtra("youtube_id"));
        assertTrue(splash.isFinishing());
        // Offline nothing is fetched, so VERSION_LATEST stays unset and the default null comes
        // back.
        assertNull(PrefsUtil.getString(app, "VERSION_LATEST", null));
    }

    /**
     * Online: the config document's values land in the preferences, the app-open ad is loaded and shown (its
     * dismissal notes LAST_AD_LOAD_TIME) before home opens, and home's banner uses the stored flags.
     */
    @Test
    public void onlineStoresConfigShowsAppOpenAdThenHome() throws Exception {
        File doc = folder.newFile("config.json");
        // Document keys land under other preference names, e.g. fab_web_app_version becomes
        // VERSION_LATEST and fab_web_adx_open becomes ADXAPPOPEN, as the asserts below check.
        Files.writeString(doc.toPath(), "{\"fab_web_app_version\": \"2.5\", \"fab_web_dialog_title\": \"Elf Cam\","
                + " \"is_appopen_google\": true, \"fab_web_adx_open\": \"open-unit\", \"fab_ad_banner_status_main\": true,"
                + " \"is_banner_google\": true, \"fab_web_adx_banner\": \"banner-unit\"}");
        lookupHost.online();
        System.setProperty("remoteconfig.url", doc.getPath());
        // Set to true beforehand so the test can see the online flow clear it.
        PrefsUtil.putBoolean(app, "IS_SCHEDULED", true);
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent home = null;
        // The fetch and the ad load finish off the main thread, so each round advances the looper
        // 100 ms and sleeps 10 ms of real time. After 1000 rounds with no start, home stays null
        // and the next assert fails with an exception.
        for (int i = 0; i < 1000 && home == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            home = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(StartScreenActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2.5", PrefsUtil.getString(app, "VERSION_LATEST", null));
        assertEquals("Elf Cam", PrefsUtil.getString(app, "FAB_WEB_DIALOG_TITLE", null));
        assertEquals("open-unit", PrefsUtil.getString(app, "ADXAPPOPEN", null));
        assertFalse(PrefsUtil.getBoolean(app, "IS_SCHEDULED"));
        // Written when the app-open ad is dismissed, so a value here shows the ad ran before home
        // opened.
        assertNotNull(PrefsUtil.getString(app, "LAST_AD_LOAD_TIME", null));

        // Building from the captured intent starts the home screen exactly as the splash launched
        // it.
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class, home).setup().get();
        FrameLayout banner = start.findViewById(R.id.ad_view_container);
        // The AdView is expected as the container's last child, after anything already in it.
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof AdView);
    }
}
