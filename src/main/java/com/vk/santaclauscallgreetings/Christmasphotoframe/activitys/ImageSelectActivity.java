/*
 * Lets the user choose a frame layout and an image source, and opens the saved creations. onCreate
 * clears the four FrameConfig orientation flags and attaches listener objects to the frame buttons
 * and the creations button. It also loads a banner when the device is online. The selectedOption
 * string is set from outside and read by launchSelectedOption, which checkPermissions calls only
 * when the media or storage permission is already held; otherwise PermissionHelper requests it and
 * gets the results through onRequestPermissionsResult. Camera and gallery results return through
 * two launchers, whose ImagePickResultCallback is given index 1 or 0.
 */
package com.vk.santaclauscallgreetings.Christmasphotoframe.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.R;

import editor.FrameConfig;

import app.listeners.CameraClickListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.FrameHmClickListener;
import app.listeners.FrameHorizontalClickListener;
import app.listeners.FrameVerticalClickListener;
import app.listeners.FrameVmClickListener;
import app.listeners.GalleryClickListener;
import app.listeners.ImagePickResultCallback;
import app.listeners.MyCreationClickListener;

import permissions.PermissionHelper;

import prefs.PrefsUtil;

public class ImageSelectActivity extends AppCompatActivity {

    public LinearLayout galleryButton;
    public LinearLayout cameraButton;
    /**
     * Names the action the next launchSelectedOption call will run; it is public so listener
     * objects can set it before checking permissions.
     */
    public String selectedOption;
    /**
     * Static, so the camera's target URI can be read through the class by whatever handles the
     * capture result, independent of any instance.
     */
    public static Uri outputUri;
    public Toolbar toolbar;

    //    Handle the result of Gallery

    public final ActivityResultLauncher galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ImagePickResultCallback(this,0)
    );

    //    Handle the result of Camera
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ImagePickResultCallback(this,1)
    );

    /**
     * Created in onCreate; checkPermissions and onRequestPermissionsResult both depend on it being
     * set first.
     */
    public PermissionHelper permissionHelper;

    /**
     * Logs a fixed debug line and then starts the intent; a null intent returns without starting
     * anything.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }

    /**
     * A new dialog is built on every call, so galleryButton and cameraButton always refer to the
     * views of the latest dialog; each listener receives that dialog instance.
     */
    public final void showFrameTypeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.frame_type);
        // The transparent window background means only the frame_type layout's own drawing is
        // visible around its content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        galleryButton = dialog.findViewById(R.id.btn_gallay);
        cameraButton = dialog.findViewById(R.id.btn_camera);
        ImageView close = dialog.findViewById(R.id.close);

        galleryButton.setOnClickListener(new GalleryClickListener(this, dialog));

        cameraButton.setOnClickListener(new CameraClickListener(this, dialog));


        close.setOnClickListener(new DialogDismissClickListener(dialog));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);

        permissionHelper = new PermissionHelper(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setTitle("Photo Editor");
        // All four flags are reset each time the screen is created, so no choice from an earlier
        // visit carries into the next edit.
        FrameConfig.isVertical = false;
        FrameConfig.isHorizontal = false;
        FrameConfig.isVerticalMirror = false;
        FrameConfig.isHorizontalMirror = false;
        findViewById(R.id.btn_frame_horizonatal).setOnClickListener(new FrameHorizontalClickListener(this));

        findViewById(R.id.btn_frame_vertical).setOnClickListener(new FrameVerticalClickListener(this));

        findViewById(R.id.btn_hmframe).setOnClickListener(new FrameHmClickListener(this));

        findViewById(R.id.btn_vmframe).setOnClickListener(new FrameVmClickListener(this));

        findViewById(R.id.btn_my_creation).setOnClickListener(new MyCreationClickListener(this));
       // Any exception from the internet check or the banner load is swallowed, so the screen
       // still opens without a banner; the AD_BANNER_STATUS preference is passed through to
       // loadBanner.
       try{ if(App.getInstance().hasInternet()) {
           FrameLayout frameLayout = findViewById(R.id.ad_view_container);
           ShimmerFrameLayout shimmer = findViewById(R.id.shimmer_view_container);
           App.getInstance().loadBanner(frameLayout, shimmer,this, PrefsUtil.getBoolean(this, "AD_BANNER_STATUS"));
       }}catch (Exception e){}
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The platform callback runs first, then the helper gets the same request code,
        // permissions and results.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // The transition is overridden after super.onBackPressed, so it applies to the closing of
        // this screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
    }

    /**
     * Android 13 (TIRAMISU) and later request only READ_MEDIA_IMAGES; earlier versions request
     * both write and read external storage. It returns true only when the permissions were already
     * held and the option was launched immediately; false means a request was made and nothing was
     * launched here.
     */
    public final boolean checkPermissions() {
        String[] permissions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        if (!permissionHelper.hasPermissions(permissions)) {
            permissionHelper.requestPermissions(permissions);
            return false;
        } else {
            launchSelectedOption();
            return true;
        }
    }


    /**
     * selectedOption must be set before this call. Only "btn_camera", "btn_gallery" and
     * "btn_my_creation" do anything; other values are ignored, and null throws.
     */
    public final void launchSelectedOption() {

        // An empty MediaStore image row is created first so the camera app can write the photo to
        // its URI; the result arrives at the launcher registered with index 1.
        if (selectedOption.equals("btn_camera")) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            cameraLauncher.launch(cameraIntent);
        } else if (selectedOption.equals("btn_gallery")) {
            // ACTION_PICK over external images lets the user choose an existing photo; its result
            // arrives at the launcher registered with index 0.
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryLauncher.launch(galleryIntent);
        } else if (selectedOption.equals("btn_my_creation")) {
            // Opening the creations screen also passes through the permission check, because this
            // method only runs once permissions are held.
            startActivityWithLog(this,new Intent(this, MyCreationActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
