/*
 * Shows the user's saved creations in a grid of two columns with edge spacing. onCreate sets up
 * the toolbar and the grid decoration, then starts one MyCreationLoadTask and passes it this
 * activity. The task can reach the public recyclerView, dataText, adapter, creations and files
 * fields. If the media or storage permission is missing, it is requested, but loading does not
 * wait for the result.
 */
package com.vk.santaclauscallgreetings.Christmasphotoframe.activitys;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

import ui.frames.MyCreationAdapter;

import decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;

import app.listeners.MyCreationLoadTask;

import permissions.PermissionHelper;

public class MyCreationActivity extends AppCompatActivity {
    /**
     * columnCount, spacing and includeEdge are passed together to GridSpacingItemDecoration; the
     * adapter's span count is not set in this class.
     */
    public final int columnCount = 2;
    public TextView dataText;
    public PermissionHelper permissionHelper;
    public RecyclerView recyclerView;
    public final int spacing = 20;
    public Toolbar toolbar;
    public final boolean includeEdge = true;
    public MyCreationAdapter adapter;
    public ArrayList creations = new ArrayList<>();
    public File[] files;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        recyclerView = findViewById(R.id.recyclerview);
        dataText = findViewById(R.id.txt_data);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("Photo Editor");
        permissionHelper = new PermissionHelper(this);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(columnCount, spacing, includeEdge));
        // Starts true and is cleared only in the branch that already loaded, so exactly one load
        // task runs per onCreate.
        boolean permissionsRequested = true;

        String[] permissions;

        // Android 13 (TIRAMISU) and later check READ_MEDIA_IMAGES; older versions check both
        // external storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        // The creations are loaded in both cases, also right after asking for permissions
        if (!permissionHelper.hasPermissions(permissions))
            permissionHelper.requestPermissions(permissions);
        else {
            // Runs with an empty Void array as its only arguments; the flag is cleared so the
            // block below does not start a second task.
            new MyCreationLoadTask(this).execute(new Void[0]);
            permissionsRequested = false;
        }
        if (permissionsRequested) {
            new MyCreationLoadTask(this).execute(new Void[0]);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go only to the helper; this class starts no new load when a permission is
        // granted.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
