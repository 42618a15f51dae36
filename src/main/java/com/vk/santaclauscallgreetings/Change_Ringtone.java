/*
 * Lets the user choose between a custom and the default ringtone by setting the
 * CUSTOM_RING_SELECTED flag, which IncomingCallActivity reads. When the flag is false, that screen
 * tries the system default ringtone; when true, it plays the bundled ring sound. onCreate and each
 * click keep the two labels in step with the flag, one showing enabled and the other a prompt.
 * Choosing custom needs no permission, while choosing default first needs audio-read permission.
 */
package com.vk.santaclauscallgreetings;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import permissions.PermissionHelper;

import prefs.PrefsUtil;

public class Change_Ringtone extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public LinearLayout selectRingtoneLayout, setDefaultLayout;
    public TextView customRingtoneText,defaultRingtoneText;
    public PermissionHelper permissionHelper;

    public String[] permissions;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requesting a window feature after
        // content is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_change_ringtone);
        toolbar = findViewById(R.id.toolbar);
        getWindow().setStatusBarColor(getColor(R.color.colorPrimary));
        customRingtoneText = findViewById(R.id.setringtonecheck);
        defaultRingtoneText = findViewById(R.id.click_to_play_recroding);
        // The labels follow the stored flag: false marks default as enabled, true marks custom.
        if (!PrefsUtil.getBoolean(this, "CUSTOM_RING_SELECTED")){
            defaultRingtoneText.setText(R.string.enebled);
            customRingtoneText.setText(R.string.click_to_select_custom_ringtone);
        }else {
            defaultRingtoneText.setText(R.string.click_to_set_default_ringtone);
            customRingtoneText.setText(R.string.enebled);
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setTitle("Change Ringtone");
        selectRingtoneLayout = findViewById(R.id.select_ringtone);
        setDefaultLayout = findViewById(R.id.set_default_ringtone);
        selectRingtoneLayout.setOnClickListener(this);
        setDefaultLayout.setOnClickListener(this);
        // Created last in onCreate, but still before any click or permission result can reach it.
        permissionHelper = new PermissionHelper(Change_Ringtone.this);
    }


    @Override
    public void onClick(View view) {
        // The permission array is rebuilt on every click: READ_MEDIA_AUDIO from API 33 (TIRAMISU)
        // up, READ_EXTERNAL_STORAGE below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[] {Manifest.permission.READ_MEDIA_AUDIO};
        }
        else {
            permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        if (view.getId() == R.id.select_ringtone) {
            PrefsUtil.putBoolean(this,"CUSTOM_RING_SELECTED", true);
            customRingtoneText.setText(R.string.enebled);
            defaultRingtoneText.setText(R.string.click_to_set_default_ringtone);
        } else if (view.getId() == R.id.set_default_ringtone) {
            // Without the permission, the flag and labels stay unchanged and a request is made.
            // The user must tap again after granting, since onRequestPermissionsResult only
            // forwards the result to the helper.
            if (permissionHelper.hasPermissions(permissions)) {
                PrefsUtil.putBoolean(this, "CUSTOM_RING_SELECTED", false);
                defaultRingtoneText.setText(R.string.enebled);
                customRingtoneText.setText(R.string.click_to_select_custom_ringtone);
            }else {
                permissionHelper.requestPermissions(permissions);
            }
        }
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
