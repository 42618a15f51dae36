/*
 * Runs the start screen. It counts down to December 25 of the current year and shows a
 * three-column grid of feature entries. When the device is online it also sets up a banner, an
 * optional AppLovin interstitial, an update prompt and a promotional dialog, each driven by values
 * read through PrefsUtil. onCreate builds the exit bottom sheet once and fills its ad slot;
 * onBackPressed later shows that sheet instead of finishing. onCreate then marks the app as
 * running, starts WatchService, may ask for notification permission and requests the Firebase
 * messaging token. showInterstitialIfReady uses the manager that loadAppLovinAd stores, and
 * onDestroy cancels the timer that onCreate started.
 */
package com.vk.santaclauscallgreetings;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;
import app.callbacks.DialogCancelOrRewardListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.vk.santaclauscallgreetings.service.WatchService;
import com.vk.santaclauscallgreetings.utils.ProgressWheel;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.sidesheet.CallbackHolder;

import app.ads.BitmapLoadTarget;
import app.ads.CallCountdownTimer;
import app.ads.BannerClickListener;
import app.ads.DialogDismissFinishListener;
import app.ads.DialogDismissListener;
import app.ads.FcmTokenListener;
import app.ads.PromoImageLoadListener;
import app.ads.RateAppClickListener;
import app.ads.StartScreenAdapter;
import app.ads.StartScreenDismissListener;

import java.util.ArrayList;
import java.util.Calendar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import adcallbacks.InterstitialReloadCallback;

import permissions.PermissionHelper;

import model.StartItem;

import app.ads2.InterstitialManager;
import app.ads2.NativeAdHolder;

import prefs.PrefsUtil;

public class StartScreenActivity extends Activity {

    /**
     * The exit sheet. It is built in onCreate and shown by onBackPressed, so it must exist before
     * the back key is handled.
     */
    public BottomSheetDialog dialog;
    /**
     * Stays null unless onCreate ran online with IS_APPLOVIN_INTERSTITIAL set.
     * showInterstitialIfReady checks for null before using it.
     */
    public InterstitialManager  appLovinInterstitialAd;
    public PermissionHelper permissionHelper;
    public ProgressWheel dayWheel, hourWheel, minuteWheel, secondWheel;
    public int days, hours, minutes, seconds;
    public CallCountdownTimer countdownTimer;
    public static final int DEFAULT_INDEX=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        App.getInstance().setFullscreen(this);

        // Initialize the permission helper
        permissionHelper = new PermissionHelper(this);
        dayWheel = findViewById(R.id.activity_countdown_timer_days);
        hourWheel = findViewById(R.id.activity_countdown_timer_hours);
        minuteWheel = findViewById(R.id.activity_countdown_timer_minutes);
        secondWheel = findViewById(R.id.activity_countdown_timer_seconds);

        long currentTime = System.currentTimeMillis();
        // Calendar.getInstance() starts at the current moment, so only the fields set below are
        // moved to midnight on December 25.
        Calendar christmasDate = Calendar.getInstance(); // Create a Calendar instance
        christmasDate.set(Calendar.HOUR_OF_DAY, 0); // Set the hour to 0
        christmasDate.set(Calendar.MINUTE, 0); // Set the minute to 0
        christmasDate.set(Calendar.SECOND, 0); // Set the second to 0
        christmasDate.set(Calendar.DAY_OF_MONTH, 25); // Set the day of the month to 25
        christmasDate.set(Calendar.MONTH, Calendar.DECEMBER); // Set the month to December (0-based)
        christmasDate.set(Calendar.YEAR, christmasDate.get(Calendar.YEAR)); // Set the year to the current year

        long christmasTime = christmasDate.getTimeInMillis(); // Get the time in milliseconds
        // The gap in milliseconds. For example, at exactly 00:00 on December 24 it is 86,400,000,
        // which is one day.
        long timeRemaining = christmasTime - currentTime;


        // Kept in a field so that onDestroy can cancel it when the activity is destroyed.
        countdownTimer = new CallCountdownTimer(this, timeRemaining, 1);
        countdownTimer.start();

        // Seven entries in a three-column grid fill three rows of 3, 3 and 1 items.
        ArrayList< StartItem > rowsArray = new ArrayList<>();
        rowsArray.add(new StartItem(R.drawable.ic_voice_call, "Voicemail", "voicemail"));
        rowsArray.add(new StartItem(R.drawable.ic_get_call, "Get a Call", "getcall"));
        rowsArray.add(new StartItem(R.drawable.ic_vid, "Video Call", "videocall"));
        rowsArray.add(new StartItem(R.drawable.ic_msg, "Messages", "message"));
        rowsArray.add(new StartItem(R.drawable.ic_wishlist, "Wish List", "wishlist"));
        rowsArray.add(new StartItem(R.drawable.ic_setting, "Settings", "settings"));
        rowsArray.add(new StartItem(R.drawable.ic_frame, "Photo Editor", "Photo Frame"));

        RecyclerView mRecycler = findViewById(R.id.mRecycler);
        mRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        mRecycler.setAdapter(new StartScreenAdapter(this,this, rowsArray));

        // All online-only setup shares this one try. An exception anywhere inside it is ignored,
        // and the remaining steps of the block are skipped. That includes a NumberFormatException
        // from compareVersions on a non-numeric version, which also stops the web dialog from
        // being shown.
        try {
            if (App.getInstance().hasInternet()) {
                FrameLayout adContainerView = findViewById(R.id.ad_view_container);
                ShimmerFrameLayout shimmerContainer = findViewById(R.id.shimmer_view_container);
                // Passes the banner container, its shimmer placeholder and the
                // AD_BANNER_STATUS_MAIN flag to loadBanner.
                App.getInstance().loadBanner(adContainerView, shimmerContainer, StartScreenActivity.this, PrefsUtil.getBoolean(StartScreenActivity.this, "AD_BANNER_STATUS_MAIN"));

             // Loading now lets the interstitial be ready by the time showInterstitialIfReady
             // checks isReady().
             if (PrefsUtil.getBoolean(StartScreenActivity.this, "IS_APPLOVIN_INTERSTITIAL")) {
                    loadAppLovinAd();
                }

                try {
                    // An empty VERSION_LATEST, which is also the default when the key is absent,
                    // skips the check, so compareVersions never receives an empty string from
                    // here.
                    if (!PrefsUtil.getString(this, "VERSION_LATEST", "").equals("")) {
                        String installedVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        // A negative result means the installed version is older. For example,
                        // installed "1.9" against latest "1.10" compares 9 with 10 at the second
                        // part, returns -1 and shows the prompt.
                        if (compareVersions(installedVersion, PrefsUtil.getString(this, "VERSION_LATEST", "")) < 0) {
                            // Show update dialog
                            showUpdateDialog();
                        }

                    }
                } catch (PackageManager.NameNotFoundException e) {
                }

                // The promotional dialog appears only online, and only after the update check has
                // run without throwing.
                if (PrefsUtil.getBoolean(StartScreenActivity.this, "FAB_WEB_DIALOG_SHOW")) {
                    showWebDialog();
                }
            }
        } catch (Exception e) {
        }

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottom_app_dialog_exit);

        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        // "Yes" and "No" each get a listener that is given this activity.
        btnYes.setOnClickListener(new DialogDismissFinishListener(StartScreenActivity.this));

        btnNo.setOnClickListener(new StartScreenDismissListener(StartScreenActivity.this));

        RelativeLayout mAdContainerLayout = dialog.findViewById(R.id.relBanner);
        // The banner row starts hidden. Only the custom-banner branch below passes it to
        // BitmapLoadTarget.
        mAdContainerLayout.setVisibility(View.GONE);

        FrameLayout frameLayout = dialog.findViewById(R.id.fl_adplaceholder);
        ImageView imageView = dialog.findViewById(R.id.ivCustomBanner);
        ShimmerFrameLayout shimmerFrameLayout = dialog.findViewById(R.id.shimmer_view_container);
        // The shimmer is started before any load begins. When the device is offline, no ad load is
        // started for it.
        shimmerFrameLayout.startShimmer();

    if (App.getInstance().hasInternet()) {
        // Priority order: a custom banner image if custom_banner_ads_show is set, otherwise a
        // Google native ad if IS_GOOGLE_NATIVE is set, otherwise NativeAdHolder.
        if (PrefsUtil.getBoolean(StartScreenActivity.this, "custom_banner_ads_show")) {
            BitmapLoadTarget target = new BitmapLoadTarget(mAdContainerLayout, shimmerFrameLayout, imageView, 2);
            RequestBuilder request = Glide.with(StartScreenActivity.this).asBitmap();
            // The image URL comes from custom_banner_ads_img, with an empty string as the default.
            request = request.load(PrefsUtil.getString(StartScreenActivity.this, "custom_banner_ads_img", ""));
            request.into(target);
            mAdContainerLayout.setOnClickListener(new BannerClickListener(StartScreenActivity.this));
        } else if (PrefsUtil.getBoolean(StartScreenActivity.this, "IS_GOOGLE_NATIVE")) {
            // If adManager is null, no native ad is requested and the shimmer is left running.
            if (App.getInstance().adManager != null) {
                App.getInstance().adManager.loadNativeAd(StartScreenActivity.this, frameLayout, shimmerFrameLayout);
            }
        } else {
            new NativeAdHolder(StartScreenActivity.this, frameLayout, shimmerFrameLayout);
        }
    }


        // The flag is written before WatchService starts.
        PrefsUtil.putBoolean(this, "IS_APP_RUNNING", true);
        Intent startIntent = new Intent(this, WatchService.class);
        startService(startIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Requests permission only on API 33 and later, and only when the system does not
            // advise showing a rationale. That is the case both before the first request and after
            // the user has chosen not to be asked again. The result for request code 112 arrives
            // in onRequestPermissionsResult.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                112);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }

        // The token is fetched asynchronously. FcmTokenListener handles the result after onCreate
        // has returned.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new FcmTokenListener());

    }

    /**
     * Every result, including the one for request code 112 from onCreate, is forwarded to
     * PermissionHelper after the platform handler runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Call the method to handle the permission result
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the promotional dialog from FAB_WEB_DIALOG_* preferences. Every text defaults to an
     * empty string, so a missing key shows blank text instead of failing.
     */
    public final void showWebDialog() {

        final Dialog dialogWeb = new Dialog(StartScreenActivity.this);
        // Not cancelable, so back or an outside tap does not close it. Only the Cancel and Install
        // listeners can dismiss it.
        dialogWeb.setCancelable(false);
        dialogWeb.setContentView(R.layout.dialog_app_open);
        // A transparent window background lets the layout's own shape show through.
        dialogWeb.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView ivLogo = (dialogWeb).findViewById(R.id.ivLogo);
        ImageView ivBanner = (dialogWeb).findViewById(R.id.ivBanner);
        TextView tvTitle = (dialogWeb).findViewById(R.id.tvTitle);
        TextView tvDescription1 = (dialogWeb).findViewById(R.id.tvDescription1);
        TextView tvDescription2 = (dialogWeb).findViewById(R.id.tvDescription2);
        TextView tvCancel = (dialogWeb).findViewById(R.id.tvCancel);
        TextView tvInstall = (dialogWeb).findViewById(R.id.tvInstall);
        // each request gets a fresh listener list holding only its own listener
        RequestBuilder logoRequest = Glide.with(StartScreenActivity.this).load(PrefsUtil.getString(StartScreenActivity.this, "FAB_WEB_DIALOG_APP_LOGO", ""));
        PromoImageLoadListener logoListener = new PromoImageLoadListener(0);
        logoRequest = logoRequest.listener(logoListener);
        logoRequest.into(ivLogo);
        RequestBuilder bannerRequest = Glide.with(StartScreenActivity.this).load(PrefsUtil.getString(StartScreenActivity.this, "FAB_WEB_DIALOG_APP_BANNER", ""));
        PromoImageLoadListener bannerListener = new PromoImageLoadListener(1);
        bannerRequest = bannerRequest.listener(bannerListener);
        bannerRequest.into(ivBanner);
        tvTitle.setText(PrefsUtil.getString(StartScreenActivity.this, "FAB_WEB_DIALOG_TITLE", ""));
        tvDescription1.setText(PrefsUtil.getString(StartScreenActivity.this, "FAB_WEB_DIALOG_APP_NAME", ""));
        tvDescription2.setText(PrefsUtil.getString(StartScreenActivity.this, "FAB_WEB_DIALOG_APP_DESCRIPTION", ""));
        (tvCancel).setOnClickListener(new DialogDismissListener(dialogWeb));

        (tvInstall).setOnClickListener(new RateAppClickListener(StartScreenActivity.this, dialogWeb));

        // If show() throws, the dialog is dismissed and the error is dropped, so onCreate
        // continues.
        try {
            dialogWeb.show();
        } catch (Exception e) {
            dialogWeb.dismiss();
        }

    }


    /**
     * Compares dot-separated numeric versions part by part and returns negative, zero or positive.
     * "1.10" is greater than "1.9". A missing part counts as 0, so "1.2" equals "1.2.0". A
     * non-numeric part such as "2-beta", or an empty string, makes parseInt throw
     * NumberFormatException.
     */
    public static int compareVersions(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");

        int maxLength = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < maxLength; i++) {

            // A shorter version pads with 0. For "2.0.1" against "2.0", the third step compares 1
            // with 0 and returns a positive value.
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int part2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
            // Integer.compareTo returns -1, 0 or 1, so callers see only the sign of the first part
            // that differs.
            int comparison = Integer.valueOf(part1).compareTo(part2);

            if (comparison != 0) {
                return comparison;
            }
        }

        return 0;
    }


    /**
     * Shown only when compareVersions finds the installed version older than VERSION_LATEST.
     */
    public final void showUpdateDialog() {
        SweetAlertDialog alert = new SweetAlertDialog(StartScreenActivity.this,3);
        alert.setTitle("Update Available");
        alert.setContentText("A new version of\n" + getString(R.string.app_name) +
                " \n is available. Please update to version");
        alert.setConfirmText("Update");
        // getButton can return null, so each button is updated only when it is present.
        TextView confirmButton = alert.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (confirmButton != null) {
            confirmButton.setText("Update");
        }
        // The confirm tap goes to a CallbackHolder built with this activity and 11. The cancel tap
        // goes to a DialogCancelOrRewardListener built with the dialog and 26.
        alert.setConfirmClickListener(new CallbackHolder(StartScreenActivity.this, 11));
        alert.setCancelText("Cancel");
        TextView cancelButton = alert.getButton(SweetAlertDialog.BUTTON_CANCEL);
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(alert.getCancelText());
        }
        alert.setCancelClickListener(new DialogCancelOrRewardListener(StartScreenActivity.this,alert,26));
        alert.show();
    }

    public final void loadAppLovinAd() {
        // The manager is stored in the field that showInterstitialIfReady reads, and it is given a
        // reload callback built with case 11.
        appLovinInterstitialAd = new InterstitialManager(StartScreenActivity.this, new InterstitialReloadCallback(StartScreenActivity.this, 11));
        appLovinInterstitialAd.load();
    }

    @Override
    public void onBackPressed() {
        // Shows the exit sheet instead of finishing; the activity is only closed through that
        // sheet's listeners.
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the activity is destroyed.
        countdownTimer.cancel();
    }


    /**
     * Shows an interstitial only when the device is online and more than AD_GAP seconds have
     * passed since LAST_AD_LOAD_TIME. If both flags are set, Google takes priority over AppLovin.
     */
    public static void showInterstitialIfReady(StartScreenActivity activity) {
        if (App.getInstance().hasInternet()) {
            long delayMillis;
            try {
                // AD_GAP is in seconds. For example, "45" gives 45,000 ms, and a non-numeric value
                // falls back to 30,000 ms.
                delayMillis = Long.parseLong(PrefsUtil.getString(activity, "AD_GAP", "30")) * 1000L;
            } catch (Exception e) {
                delayMillis = 30 * 1000L;
            }
            // The default of "0" makes the difference the full epoch time on first use, so the gap
            // check passes.
            long timeDifference = System.currentTimeMillis() - Long.parseLong(PrefsUtil.getString(activity, "LAST_AD_LOAD_TIME", "0"));
            if (timeDifference > delayMillis) {
                if (PrefsUtil.getBoolean(activity, "IS_GOOGLE_INTERSTITIAL")) {
                    // adManager can be null, and in that case no interstitial is shown.
                    if (App.getInstance().adManager != null) {
                        App.getInstance().adManager.showInterstitial(activity);
                    }
                } else if (PrefsUtil.getBoolean(activity, "IS_APPLOVIN_INTERSTITIAL")) {
                    // The AppLovin ad shows only if onCreate loaded it and it has finished
                    // loading; otherwise nothing is shown.
                    if (activity.appLovinInterstitialAd != null && activity.appLovinInterstitialAd.isReady()) {
                        activity.appLovinInterstitialAd.show();
                    }
                }
            }
        }
    }


}
