/*
 * Lets the user pick one of six call delays, from 10 seconds to 30 minutes, then schedules an
 * exact wake-up alarm that broadcasts to AlarmBroadcaster and starts an on-screen countdown.
 * Tapping a delay row only records the delay and moves the highlight. The alarm is set only when
 * the audio or video button is tapped, after the call type is stored and any earlier countdown is
 * cancelled. The static secondsLeft and countDownTimer carry a pending call across screen
 * instances. onCreate uses secondsLeft to decide what to show: the pending timer, or, when nothing
 * is pending, the overlay prompt and an ad.
 */
package com.vk.santaclauscallgreetings;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.service.AlarmBroadcaster;

import app.ads.BannerClickListener;
import app.ads.BitmapLoadTarget;
import app.ads.CallCountdownTimer;
import app.ads.CancelAlarmClickListener;
import app.ads.DismissDialogListener;
import app.ads.OverlayPermissionListener;
import app.ads.PermissionDialogListener;

import app.ads2.NativeAdHolder;

import permissions.PermissionHelper;

import prefs.PrefsUtil;

/**
 * One click listener serves all six delay rows and both call buttons; onClick tells them apart by
 * view id.
 */
public class CallScheduleActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public RelativeLayout tenSecLayout, thirtySecLayout, oneMinLayout, fiveMinLayout, fifteenMinLayout, thirtyMinLayout;
    /**
     * Static, so these views are reachable without an instance reference; each onCreate overwrites
     * them with its own views.
     */
    public static TextView titleText, timerText;
    public static ImageView deleteIcon;
    public ImageView tenSecCheck, thirtySecCheck, oneMinCheck, fiveMinCheck, fifteenMinCheck, thirtyMinCheck;
    public ImageView audioCallButton, videoCallButton;
    /**
     * Always whole seconds: read from storage in onCreate and overwritten by each delay tap, e.g.
     * 300 for five minutes.
     */
    public int selectedSeconds; // To track the seconds for the alarm
    /**
     * Whole seconds until the scheduled call, as the countdown last stored them. Static, so it
     * outlives this activity instance but not the process. 0 means nothing is pending; any other
     * value makes onCreate show the timer, title and delete icon.
     */
    public static long secondsLeft = 0;


    /**
     * Static, like secondsLeft, so a reopened screen can stop the countdown an earlier one
     * started.
     */
    public static CountDownTimer countDownTimer; // Timer instance

    /**
     * Created in onCreate; onRequestPermissionsResult forwards every result to it, so it must
     * exist before any request returns.
     */
    public PermissionHelper permissionHelper;

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_schedule);
        permissionHelper = new PermissionHelper(this);
        // A new screen starts from the stored delay, so the alarm and the countdown agree.
        selectedSeconds = getSharedPreferences("SantaCall", MODE_PRIVATE).getInt("MILLISECONDS", 10000) / 1000;
        getWindow().setStatusBarColor(getColor(R.color.colorPrimary));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setTitle("Schedule Call");

        tenSecLayout = findViewById(R.id.ten_sec);
        thirtySecLayout = findViewById(R.id.thirty_sec);
        oneMinLayout = findViewById(R.id.one_min);
        fiveMinLayout = findViewById(R.id.five_min);
        fifteenMinLayout = findViewById(R.id.fifteen_min);
        thirtyMinLayout = findViewById(R.id.thirty_min);

        tenSecCheck = findViewById(R.id.ten_sec_cl);
        thirtySecCheck = findViewById(R.id.thirty_sec_cl);
        oneMinCheck = findViewById(R.id.one_min_cl);
        fiveMinCheck = findViewById(R.id.five_min_cl);
        fifteenMinCheck = findViewById(R.id.fifteen_min_cl);
        thirtyMinCheck = findViewById(R.id.thirty_min_cl);
        titleText = findViewById(R.id.title);
        timerText = findViewById(R.id.timer);
        deleteIcon = findViewById(R.id.delete);
        audioCallButton = findViewById(R.id.btnaudiocall);
        videoCallButton = findViewById(R.id.btnvideocall);


        // Each of the six check icons gets its own fixed tint; selection is shown later through
        // row backgrounds, not through these tints.
        ImageViewCompat.setImageTintList(tenSecCheck, ColorStateList.valueOf(ContextCompat.getColor(tenSecCheck.getContext(), R.color.ten_sec)));
        ImageViewCompat.setImageTintList(thirtySecCheck, ColorStateList.valueOf(ContextCompat.getColor(thirtySecCheck.getContext(), R.color.thirtycolor)));
        ImageViewCompat.setImageTintList(oneMinCheck, ColorStateList.valueOf(ContextCompat.getColor(oneMinCheck.getContext(), R.color.onemincolor)));
        ImageViewCompat.setImageTintList(fiveMinCheck, ColorStateList.valueOf(ContextCompat.getColor(fiveMinCheck.getContext(), R.color.fivemincolor)));
        ImageViewCompat.setImageTintList(fifteenMinCheck, ColorStateList.valueOf(ContextCompat.getColor(fifteenMinCheck.getContext(), R.color.fifteenmincolor)));
        ImageViewCompat.setImageTintList(thirtyMinCheck, ColorStateList.valueOf(ContextCompat.getColor(thirtyMinCheck.getContext(), R.color.thirtymincolor)));


        // Set click listeners for each delay option
        tenSecLayout.setOnClickListener(this);
        thirtySecLayout.setOnClickListener(this);
        oneMinLayout.setOnClickListener(this);
        fiveMinLayout.setOnClickListener(this);
        fifteenMinLayout.setOnClickListener(this);
        thirtyMinLayout.setOnClickListener(this);

        audioCallButton.setOnClickListener(this);
        videoCallButton.setOnClickListener(this);

        // Writes any pending time as mm:ss before visibility is decided. The cast check throws if
        // secondsLeft doesn't fit in an int, and the catch then leaves the text as the layout set
        // it. Example: 125 s gives 125 % 3600 / 60 = 2 and 125 % 60 = 5, so "02:05".
        try {
            long seconds = secondsLeft;
            int secondsInt = (int) seconds;
            if (seconds != secondsInt) throw new ArithmeticException();
            timerText.setText(String.format("%02d:%02d", (secondsInt % 3600) / 60, secondsInt % 60));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The delete icon gets its cancel listener whether or not a call is pending; only its
        // visibility depends on that below.
        deleteIcon.setOnClickListener(new CancelAlarmClickListener(this));
        // With a pending call the screen shows the countdown and returns at once, so the overlay
        // prompt and ad loading below run only when no call is pending.
        if (CallScheduleActivity.secondsLeft != 0) {
            deleteIcon.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            return;
        } else {
            deleteIcon.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
            titleText.setText(R.string.callnot_set);
        }

        // The draw-over-apps prompt appears only when the platform reports that permission
        // missing; both buttons use OverlayPermissionListener, told apart only by its second
        // argument.
        if (!Settings.canDrawOverlays(CallScheduleActivity.this)) {
            AlertDialog.Builder overlayPrompt = new AlertDialog.Builder(this);
            overlayPrompt.setIcon(R.drawable.ic_alert);
            overlayPrompt.setTitle("Allow Draw Over Apps");
            overlayPrompt.setMessage("To use this feature enable option for overlay an application.");
            overlayPrompt.setPositiveButton("Ok", new OverlayPermissionListener(this, 1));
            overlayPrompt.setNegativeButton("Cancel", new OverlayPermissionListener(this, 0));
            overlayPrompt.show();

        }

        // The banner row starts hidden and the shimmer runs as a placeholder while an ad loads;
        // with no internet, no ad of any kind is requested.
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        RelativeLayout relBanner = findViewById(R.id.relBanner);
        relBanner.setVisibility(View.GONE);
        ImageView customBanner = findViewById(R.id.ivCustomBanner);
        ShimmerFrameLayout shimmerViewContainer = findViewById(R.id.shimmer_view_container);
        shimmerViewContainer.startShimmer();
        if (App.getInstance().hasInternet()) {

            // Ad sources follow a fixed priority: the custom banner flag wins over the native-ad
            // flag, and the last branch runs when neither is set.
            if (PrefsUtil.getBoolean(CallScheduleActivity.this, "custom_banner_ads_show")) {

                RequestBuilder<Bitmap> requestBuilder = Glide.with(CallScheduleActivity.this).asBitmap();
                String url = PrefsUtil.getString(CallScheduleActivity.this, "custom_banner_ads_img", "");
                requestBuilder = requestBuilder.load(url);
                // The downloaded bitmap is handed to BitmapLoadTarget together with the banner
                // row, the shimmer and the image view.
                requestBuilder.into(new BitmapLoadTarget(
                        relBanner,
                        shimmerViewContainer,
                        customBanner,
                        0
                ));

                relBanner.setOnClickListener(new BannerClickListener(this));
            } else if (PrefsUtil.getBoolean(CallScheduleActivity.this, "IS_GOOGLE_NATIVE"))
            {
                // When adManager is null, nothing is requested on this path.
                if (App.getInstance().adManager != null)
                {
                    App.getInstance().adManager.loadNativeAd(
                            CallScheduleActivity.this,
                            frameLayout,
                            shimmerViewContainer
                    );
                }
            } else
            {
                new NativeAdHolder(CallScheduleActivity.this, frameLayout, shimmerViewContainer);
            }
        }


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5005) {
            // The overlay permission is checked again, but the result is not used
            Settings.canDrawOverlays(CallScheduleActivity.this);
        }
    }

    /**
     * Gives each of the six rows its own background. onClick always passes them in the same order,
     * ten seconds first and thirty minutes last, with ad_rect_border in the tapped option's slot
     * and unselect_bg in the others. The first parameter is therefore always the ten-second row,
     * not necessarily the tapped one.
     */
    public final void setLayoutBackgrounds(RelativeLayout selectedLayout, int selectedDrawableId,
                                      RelativeLayout layout1, int drawableId1,
                                      RelativeLayout layout2, int drawableId2,
                                      RelativeLayout layout3, int drawableId3,
                                      RelativeLayout layout4, int drawableId4,
                                      RelativeLayout layout5, int drawableId5) {
        selectedLayout.setBackground(AppCompatResources.getDrawable(this, selectedDrawableId));
        layout1.setBackground(AppCompatResources.getDrawable(this, drawableId1));
        layout2.setBackground(AppCompatResources.getDrawable(this, drawableId2));
        layout3.setBackground(AppCompatResources.getDrawable(this, drawableId3));
        layout4.setBackground(AppCompatResources.getDrawable(this, drawableId4));
        layout5.setBackground(AppCompatResources.getDrawable(this, drawableId5));
    }

    /**
     * Arms the alarm and the countdown for the current delay. Callers cancel the previous
     * countdown first; this method cancels the previous alarm itself.
     */
    public final void scheduleAlarm() {
        Intent alarmIntent = new Intent(this, AlarmBroadcaster.class);

        PendingIntent pendingIntent;

        // Request code 0 and an identical intent make each call yield a matching PendingIntent,
        // which is what lets cancel below remove an alarm set earlier from here.
        pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(pendingIntent);

        // Wall-clock time. The long literal keeps the product in long, e.g. 900 s gives now +
        // 900000 ms. With no option tapped, selectedSeconds is the stored delay set in onCreate.
        long triggerAtMillis = System.currentTimeMillis() + (selectedSeconds * 1000L);

        // RTC_WAKEUP with the exact, idle-allowed variant fires at the wall-clock time and wakes
        // the device even in idle mode.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);

        SharedPreferences prefs = getSharedPreferences("SantaCall", MODE_PRIVATE);
        // The countdown length comes from the stored MILLISECONDS value, 10000 when absent, the
        // same delay selectedSeconds holds.
        int millis = prefs.getInt("MILLISECONDS", 10000);
        // The started timer is kept so the next audio or video tap can cancel it before this
        // method starts another.
        countDownTimer = new CallCountdownTimer(this, millis, 0).start();

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
    }

    @Override
    public void onClick(View view) {
        // Set before branching, so a plain delay tap also marks the call as scheduled, though no
        // alarm exists until a call button is tapped.
        PrefsUtil.putBoolean(CallScheduleActivity.this, "IS_SCHEDULED", true);
        // Delay rows store the delay in seconds and in milliseconds, e.g. 300 and 300000 for five
        // minutes, and move the highlight; nothing is scheduled here.
        if (view.getId() == R.id.ten_sec) {
            selectedSeconds = 10; // Set seconds to 10
            PrefsUtil.putMilliseconds(CallScheduleActivity.this, 10000);
            setLayoutBackgrounds(tenSecLayout, R.drawable.ad_rect_border, thirtySecLayout, R.drawable.unselect_bg, oneMinLayout, R.drawable.unselect_bg, fiveMinLayout, R.drawable.unselect_bg, fifteenMinLayout, R.drawable.unselect_bg, thirtyMinLayout, R.drawable.unselect_bg);
        } else if (view.getId() == R.id.thirty_sec) {
            selectedSeconds = 30;
            PrefsUtil.putMilliseconds(CallScheduleActivity.this, 30000);
            setLayoutBackgrounds(tenSecLayout, R.drawable.unselect_bg, thirtySecLayout, R.drawable.ad_rect_border, oneMinLayout, R.drawable.unselect_bg, fiveMinLayout, R.drawable.unselect_bg, fifteenMinLayout, R.drawable.unselect_bg, thirtyMinLayout, R.drawable.unselect_bg);
        } else if (view.getId() == R.id.one_min) {
            selectedSeconds = 60;
            PrefsUtil.putMilliseconds(CallScheduleActivity.this, 60000);
            setLayoutBackgrounds(tenSecLayout, R.drawable.unselect_bg, thirtySecLayout, R.drawable.unselect_bg, oneMinLayout, R.drawable.ad_rect_border, fiveMinLayout, R.drawable.unselect_bg, fifteenMinLayout, R.drawable.unselect_bg, thirtyMinLayout, R.drawable.unselect_bg);
        } else if (view.getId() == R.id.five_min) {
            selectedSeconds = 300;
            PrefsUtil.putMilliseconds(CallScheduleActivity.this, 300000);
            setLayoutBackgrounds(tenSecLayout, R.drawable.unselect_bg, thirtySecLayout, R.drawable.unselect_bg, oneMinLayout, R.drawable.unselect_bg, fiveMinLayout, R.drawable.ad_rect_border, fifteenMinLayout, R.drawable.unselect_bg, thirtyMinLayout, R.drawable.unselect_bg);
        } else if (view.getId() == R.id.fifteen_min) {
            selectedSeconds = 900;
            PrefsUtil.putMilliseconds(CallScheduleActivity.this, 900000);
            setLayoutBackgrounds(tenSecLayout, R.drawable.unselect_bg, thirtySecLayout, R.drawable.unselect_bg, oneMinLayout, R.drawable.unselect_bg, fiveMinLayout, R.drawable.unselect_bg, fifteenMinLayout, R.drawable.ad_rect_border, thirtyMinLayout, R.drawable.unselect_bg);
        } else if (view.getId() == R.id.thirty_min) {
            selectedSeconds = 1800;
            PrefsUtil.putMilliseconds(CallScheduleActivity.this, 1800000);
            setLayoutBackgrounds(tenSecLayout, R.drawable.unselect_bg, thirtySecLayout, R.drawable.unselect_bg, oneMinLayout, R.drawable.unselect_bg, fiveMinLayout, R.drawable.unselect_bg, fifteenMinLayout, R.drawable.unselect_bg, thirtyMinLayout, R.drawable.ad_rect_border);
        } else if (view.getId() == R.id.btnaudiocall) {
            // The call type is stored first, and the old countdown is cancelled so it doesn't keep
            // running beside the one scheduleAlarm starts.
            PrefsUtil.putString(CallScheduleActivity.this, "calltype", "audio");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            scheduleAlarm();
        } else if (view.getId() == R.id.btnvideocall) {
            String[] permissions = {Manifest.permission.CAMERA};

            // Without camera permission, a non-cancelable dialog offers the request through
            // PermissionDialogListener; on this path the tap stores no call type and schedules
            // nothing.
            if (!permissionHelper.hasPermissions(permissions)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setMessage("Please accept permission to use app features\n" + "Accept Camera Permission to use video call.");
                builder.setTitle("Permission Required");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new PermissionDialogListener(this, permissions, 0));
                builder.setNegativeButton("Cancel", new DismissDialogListener(0));
                builder.show();
            } else {
                // Same steps as the audio button, with video as the call type.
                PrefsUtil.putString(CallScheduleActivity.this, "calltype", "video");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                scheduleAlarm();
            }

        } else {
            PrefsUtil.putBoolean(CallScheduleActivity.this, "IS_SCHEDULED", false);
            // Launch IncomingCallActivity directly
            Intent callIntent = new Intent(this, IncomingCallActivity.class);
            startActivityWithLog(CallScheduleActivity.this, callIntent);
        }
    }

    /**
     * Home goes through onBackPressed for its reverse slide transition; the superclass result is
     * still returned.
     */
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs a fixed message, then starts the activity; a null intent is ignored after logging.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }

}
