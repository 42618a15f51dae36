/*
 * Robolectric tests for StartScreenActivity, all built through home(). home() creates the
 * activity, drains the main looper so start-up dialogs and requests have happened, and clears
 * started activities so each test sees only what its own actions start. Preferences written before
 * home() choose which start-up dialogs appear. lookupHost.online() turns on the paths the test
 * comments mark as online: ads, the update check and the promo dialog. Tiles are tapped by adapter
 * position through tap(), and dialogs are read from ShadowDialog's latest or shown list. The
 * countdown wheels are read through ProgressWheel's private text field.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.service.WatchService;
import com.vk.santaclauscallgreetings.utils.ProgressWheel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ads.CallCountdownTimer;
import app.ads2.ConsentManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import prefs.PrefsUtil;

/**
 * The home screen (J3–J6, J31, J32): countdown wheels, tiles, exit dialog, update and promo dialogs, start-up chores.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {
    /**
     * Tests that need the online paths call online() on this rule before building the home screen.
     */
    @Rule
    public final LookupHost lookupHost = new LookupHost();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clear() {
        // Drops the static consent instance so ad paths run in one test leave nothing for the
        // next.
        ConsentManager.instance = null;
    }

    /**
     * The home screen's own timer fills the wheels and stops when the screen closes; 93784.5 s left reads
     * 1 d 2 h 3 min 4 s; at the end seconds read "0".
     */
    @Test
    public void countdownWheels() {
        // Destroyed straight after setup, the seconds text must stay frozen across 3 s of looper
        // time, which shows the screen's timer stops on destroy.
        ActivityController<StartScreenActivity> closed = Robolectric.buildActivity(StartScreenActivity.class).setup().destroy();
        String secondsAtClose = text(closed.get().secondWheel);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(secondsAtClose, text(closed.get().secondWheel));

        // A fresh home screen has already written the seconds wheel by the end of home(), before
        // any outside timer runs.
        StartScreenActivity home = home();
        assertFalse(text(home.secondWheel).isEmpty());
        // 93 784 500 ms is 93 784 s, which is 1×86 400 + 2×3 600 + 3×60 + 4 with the extra 0.5 s
        // dropped, so the wheels read 1, 2, 3 and 4.
        new CallCountdownTimer(home, 93_784_500L, 1).start();
        // idle() runs the timer's first tick, which is what fills the wheels.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1", "2", "3", "4"),
                List.of(text(home.dayWheel), text(home.hourWheel), text(home.minuteWheel), text(home.secondWheel)));
        // A zero-length timer finishes inside start(), so the seconds wheel reads 0 without any
        // looper idle.
        new CallCountdownTimer(home, 0, 1).start();
        assertEquals("0", text(home.secondWheel));
    }

    /**
     * Voicemail opens its screen; Video Call without the camera asks first, with it opens the call;
     * Wish List with RECORDING off says it is disabled, and Yes opens the settings.
     */
    @Test
    public void tilesOpenScreensOrAskFirst() {
        StartScreenActivity home = home();
        // Adapter positions, as these asserts use them: 0 voicemail, 2 video call, 3 messages, 4
        // wish list.
        tap(home, 0);
        assertEquals(AudioDialCallScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // CAMERA is not yet granted, so the video tile shows a permission dialog instead of the
        // call.
        tap(home, 2);
        assertEquals("Permission Required", title(ShadowDialog.getLatestDialog()));
        // RECORDING was never set, so the wish list tile shows the disabled dialog and starts
        // nothing.
        tap(home, 4);
        AlertDialog wish = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Record Wish Disabled", title(wish));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The positive button's handler runs on the looper, so the test idles before checking for
        // the settings intent.
        wish.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // With CAMERA granted, the same tile goes straight to the call.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(home, 2);
        assertEquals(VideoCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Online with the Google interstitial flag but no ad manager, Messages still opens with no ad. */
    @Test
    public void googleInterstitialWithoutAdManagerStillOpensMessages() {
        // With the interstitial flag on and the ad manager nulled, the tap must still open
        // Messages rather than wait for an ad.
        lookupHost.online();
        PrefsUtil.putBoolean(app, "IS_GOOGLE_INTERSTITIAL", true);
        App.getInstance().adManager = null;
        tap(home(), 3);
        assertEquals(MessagingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back opens the exit dialog (no ad offline); No only closes it, Yes closes the app. */
    @Test
    public void backOpensExitDialogYesFinishes() {
        StartScreenActivity home = home();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Offline, the banner area inside the exit dialog is hidden.
        assertEquals(View.GONE, exit.findViewById(R.id.relBanner).getVisibility());
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        // The second back press is answered through the first dialog reference, so its Yes button
        // must still reach the activity and finish it.
        home.onBackPressed();
        exit.findViewById(R.id.btn_yes).performClick();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }

    /** Online, the exit dialog carries an ad: the AppLovin native one, or the house banner (opening its link) when set. */
    @Test
    public void exitDialogAdOnline() throws Exception {
        lookupHost.online();
        // A native unit id makes the dialog fill fl_adplaceholder; the ad view is its first child
        // and is shown once the looper is idled.
        PrefsUtil.putString(app, "APPLOVIN_NATIVE", "native-unit");
        home().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup nativeAd = ShadowDialog.getLatestDialog().findViewById(R.id.fl_adplaceholder);
        assertTrue(nativeAd.getChildAt(0).isShown());

        File png = folder.newFile("banner.png");
        // Writes a real 8×4 PNG, so the banner loader finds a decodable image at the path stored
        // in custom_banner_ads_img.
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // The native unit id from above is still set, so the house banner must win over the native
        // ad whenever custom_banner_ads_show is true.
        PrefsUtil.putBoolean(app, "custom_banner_ads_show", true);
        PrefsUtil.putString(app, "custom_banner_ads_img", png.getPath());
        PrefsUtil.putString(app, "custom_banner_ads_url", "https://example.com/elf");
        home().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        ImageView image = exit.findViewById(R.id.ivCustomBanner);
        // The image loads off the main thread, so the test waits up to 10 s for a drawable before
        // checking visibility.
        BackgroundWork.await(10000, () -> image.getDrawable() != null);
        assertTrue(image.isShown());
        // Clicking the banner area opens custom_banner_ads_url in a view intent.
        exit.findViewById(R.id.relBanner).performClick();
        assertEquals("https://example.com/elf", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Online, an installed 1.0 older than VERSION_LATEST 1.10 gets the update dialog; Update opens the store page. */
    @Test
    public void updateDialogForOlderInstalledVersion() {
        lookupHost.online();
        // Compared with the installed version during home()'s looper drain, so the update dialog
        // is already the latest dialog when home() returns.
        PrefsUtil.putString(app, "VERSION_LATEST", "1.10");
        home();
        SweetAlertDialog update = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update Available", update.getTitleText());
        // Confirm opens the store's market: page for this app's own package.
        update.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Online with an empty VERSION_LATEST there's no update dialog; the promo dialog shows its texts and Install opens Play. */
    @Test
    public void promoDialogWithoutUpdateCheck() {
        lookupHost.online();
        // An empty VERSION_LATEST skips the update check, so no SweetAlertDialog is shown and the
        // promo dialog is the latest one.
        PrefsUtil.putString(app, "VERSION_LATEST", "");
        PrefsUtil.putBoolean(app, "FAB_WEB_DIALOG_SHOW", true);
        PrefsUtil.putString(app, "FAB_WEB_DIALOG_TITLE", "Try this");
        PrefsUtil.putString(app, "FAB_WEB_DIALOG_APP_NAME", "Elf Cam");
        PrefsUtil.putString(app, "FAB_WEB_DIALOG_APP_DESCRIPTION", "Photos with elves");
        // Holds a package name, which Install appends to the store listing address checked below.
        PrefsUtil.putString(app, "FAB_WEB_DIALOG_URL", "com.example.elfcam");
        home();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SweetAlertDialog));
        Dialog promo = ShadowDialog.getLatestDialog();
        assertEquals(List.of("Try this", "Elf Cam", "Photos with elves"), List.of(text(promo, R.id.tvTitle),
                text(promo, R.id.tvDescription1), text(promo, R.id.tvDescription2)));
        promo.findViewById(R.id.tvInstall).performClick();
        // Install dismisses the promo and starts an intent pinned to the store package.
        assertFalse(promo.isShowing());
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.elfcam", play.getDataString());
        assertEquals("com.android.vending", play.getPackage());
    }

    /** Without the store app, Install opens the same listing in whatever views the address. */
    @Test
    public void promoInstallWithoutStoreAppOpensTheListingElsewhere() {
        lookupHost.online();
        PrefsUtil.putString(app, "VERSION_LATEST", "");
        PrefsUtil.putBoolean(app, "FAB_WEB_DIALOG_SHOW", true);
        PrefsUtil.putString(app, "FAB_WEB_DIALOG_URL", "com.example.elfcam");
        String listing = "https://play.google.com/store/apps/details?id=com.example.elfcam";
        // Only a browser-like activity is registered for the listing address.
        // checkActivities(true) makes starts that nothing resolves throw, so the package-pinned
        // intent cannot succeed, and the unpinned listing intent is what gets recorded.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(listing)), browser);
        shadowOf(app).checkActivities(true);
        home();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvInstall).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(listing, opened.getDataString());
        // A null package shows the intent that opened is not pinned to any app.
        assertNull(opened.getPackage());
    }

    /** Home sets IS_APP_RUNNING, starts WatchService and asks for notifications; removing the task clears the flag. */
    @Test
    public void appRunningUntilTaskRemoved() {
        StartScreenActivity home = home();
        assertTrue(PrefsUtil.getBoolean(app, "IS_APP_RUNNING"));
        // The permission request is made during start-up, and the test identifies it only by its
        // request code.
        assertEquals(112, shadowOf(home).getLastRequestedPermission().requestCode);
        // home() clears started activities but not started services, so the service intent from
        // start-up is still queued here.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WatchService.class.getName(), service.getComponent().getClassName());
        // The service is built from the captured intent, and onTaskRemoved is called directly with
        // a null root intent.
        Robolectric.buildService(WatchService.class, service).create().get().onTaskRemoved(null);
        assertFalse(PrefsUtil.getBoolean(app, "IS_APP_RUNNING"));
    }

    /**
     * Started activities are cleared after the drain, so callers see only starts caused by their
     * own actions; started services are left in place.
     */
    private StartScreenActivity home() {
        StartScreenActivity home = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /**
     * The view holder must already be laid out, or this throws a NullPointerException; the looper
     * is drained after the click so posted handlers run.
     */
    private void tap(StartScreenActivity home, int position) {
        RecyclerView grid = home.findViewById(R.id.mRecycler);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ProgressWheel keeps its label in a private field named text, read by reflection.
     */
    private static String text(ProgressWheel wheel) {
        return ReflectionHelpers.getField(wheel, "text");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String title(Dialog dialog) {
        // Reads the title view AppCompat's AlertDialog uses.
        return text(dialog, androidx.appcompat.R.id.alertTitle);
    }
}
