/*
 * Shows the settings screen. onCreate wires six tappable rows to this activity's onClick and
 * restores a recording switch from preferences, and onClick picks an action by the tapped view's
 * id. The actions are rating the app in the store, sharing a store link, writing an email, opening
 * a policy URL, showing an about dialog, and opening the ringtone picker. Every launch goes
 * through safeStartActivity, which logs the call and drops a null intent. Back and the toolbar up
 * arrow both close the screen with a reverse slide, and permission results go to a
 * PermissionHelper.
 */
package com.vk.santaclauscallgreetings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.safedk.android.utils.Logger;

import app.sidesheet.CallbackHolder;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

import handlers.SwitchChangeListener;

import permissions.PermissionHelper;

import prefs.PrefsUtil;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public RelativeLayout rateLayout, shareLayout, contactLayout, privacyLayout, aboutUsLayout, ringtoneLayout;
    public SwitchCompat recordingSwitch;
    public static final int DEFAULT_INDEX = 0;
    public PermissionHelper permissionHelper;

    /**
     * Logs the call and returns quietly for a null intent; otherwise it calls startActivity
     * without catching anything, so an ActivityNotFoundException reaches the caller.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        // Super finishes the screen, and the reverse slide set right after it replaces the default
        // exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
    }

    @Override
    public void onClick(View view) {
        // Checking if user clicked on Rate Layout
        if (view.getId() == R.id.rlRate) {
            // The market scheme opens the store app. If no app handles it, startActivity throws
            // ActivityNotFoundException and the same details page is tried over http instead.
            try {
                safeStartActivity(this, new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                safeStartActivity(this, new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

            // Checking if user clicked on Share Layout
        } else if (view.getId() == R.id.rlShare) {
            // Plain-text share of a store link built from this app's package name; the chooser
            // asks the user to pick a target app each time.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "" + getResources().getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n: https://play.google.com/store/apps/details?id=" + getPackageName());
            safeStartActivity(this, Intent.createChooser(intent, getResources().getString(R.string.share_using)));

            // Checking if user clicked on Contact Layout
        } else if (view.getId() == R.id.rlContact) {
            Intent intent = new Intent("android.intent.action.SEND");
            // The address comes from the EMAIL preference and is wrapped in a one-element array,
            // because the EMAIL extra takes a String array.
            intent.putExtra("android.intent.extra.EMAIL", new String[]{PrefsUtil.getString(this, "EMAIL", "")});
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            intent.setType("text/html");
            // setPackage limits the intent to that single mail app package.
            intent.setPackage("com.google.android.gm");
            safeStartActivity(this, Intent.createChooser(intent, "Send mail"));

            // Checking if user clicked on Privacy Layout
        } else if (view.getId() == R.id.rlPrivacy) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The URL is read from the policy preference, and when that key is missing, the
                // value stored under ADX_BANNER is used instead. Any exception while parsing or
                // starting is caught, so the tap then does nothing.
                intent.setData(Uri.parse(PrefsUtil.getString(this, "policy", "" + PrefsUtil.getString(this, "ADX_BANNER", ""))));
                safeStartActivity(this, intent);
            } catch (Exception e) {
            }

            // Checking if user clicked on AboutUs Layout
        } else if (view.getId() == R.id.rlAboutUs) {
            String aboutText = "\"" + getResources().getString(R.string.app_name) + "\" is app for entertainment purposes only. Calls and text messages are simulated, It will not connect with the real Santa Claus.\n\nSince Video/Audio and Chat is prerecorded you can use this as many times as you like and with whomever you like. no limits no timers, Enjoy and merry christmas.";
            ViewHolder holder = new ViewHolder(R.layout.about_dialog_content);
            DialogPlusBuilder builder = DialogPlus.newDialog(this);
            builder.setContentHolder(holder);
            builder.setGravity(Gravity.CENTER);
            builder.setOnClickListener(new CallbackHolder(this, 10));
            // With cancelable off, back and outside taps do not close the dialog, so closing is
            // left to the click listener set above.
            builder.setCancelable(false);
            DialogPlus dialog = builder.create();
            dialog.show();
            ((TextView) dialog.findViewById(R.id.tvContent)).setText(aboutText);

            // Checking if user clicked on ringtone selector Layout
        } else if (view.getId() == R.id.rlringtone) {
            // Opens the ringtone picker and replaces its default enter animation with a slide.
            safeStartActivity(this, new Intent(this, Change_Ringtone.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        getWindow().setStatusBarColor(getColor(R.color.colorPrimary));
        this.rateLayout = findViewById(R.id.rlRate);
        this.shareLayout = findViewById(R.id.rlShare);
        this.contactLayout = findViewById(R.id.rlContact);
        this.privacyLayout = findViewById(R.id.rlPrivacy);
        this.aboutUsLayout = findViewById(R.id.rlAboutUs);
        this.ringtoneLayout = findViewById(R.id.rlringtone);
        this.toolbar = findViewById(R.id.toolbar);
        this.recordingSwitch = findViewById(R.id.switchSetting);
        // All six rows share onClick, which tells them apart by view id.
        this.rateLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.contactLayout.setOnClickListener(this);
        this.privacyLayout.setOnClickListener(this);
        this.aboutUsLayout.setOnClickListener(this);
        this.ringtoneLayout.setOnClickListener(this);
        this.permissionHelper = new PermissionHelper(this);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        this.toolbar.setTitle("Settings");
        boolean recordSwitchStatus = PrefsUtil.getBoolean(this, "RECORDING");
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire the change listener.
        this.recordingSwitch.setChecked(recordSwitchStatus);
        this.recordingSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like back, slide included; super still runs and its result is
            // returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes each permission result on to the helper created in onCreate.
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
