/*
 * Receives activity results for ImageSelectActivity in one of two modes fixed at construction.
 * Mode 0 handles a gallery pick and stores the returned URI. Every other mode handles a camera
 * shot: it reads the image at the URI already held in ImageSelectActivity.outputUri, inserts it
 * into the media store, and replaces outputUri with the new entry. Both modes then open
 * ImageEditorActivity with the option in the extra named check, and finish the selector.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageSelectActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ImagePickResultCallback implements ActivityResultCallback {
    public final int mode;
    public final ImageSelectActivity activity;

    public ImagePickResultCallback(ImageSelectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Writes a log line, returns quietly on a null intent, and otherwise starts the activity from
     * the given context.
     */
    public static void startActivitySafely(Context ctx, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;

        ctx.startActivity(intent);
    }

    @Override
    public final void onActivityResult(Object resultData) {
        final ActivityResult result = (ActivityResult) resultData;
        switch (mode) {
            case 0: {
                ImageSelectActivity activity = this.activity;
                // A cancelled or failed pick returns and leaves the selector open.
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }

                // The picked URI goes into a static field of ImageSelectActivity; only selectedOption
                // travels in the intent.
                ImageSelectActivity.outputUri = result.getData().getData();
                // Mode 0 replaces the earlier btn_ value with gallery, and that value is what the
                // editor receives under check.
                activity.selectedOption = "gallery";
                Intent intent = new Intent(activity, ImageEditorActivity.class);
                intent.putExtra("check", activity.selectedOption);
                startActivitySafely(activity, intent);
                activity.finish();
                return;
            }
            default: {
                ImageSelectActivity activity = this.activity;
                // A cancelled camera result returns before outputUri is read, so the selector
                // stays open.
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                try {
                    // The bitmap is decoded from the current outputUri, so that field must point
                    // at the captured image by the time this result arrives.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), ImageSelectActivity.outputUri);
                    Context applicationContext = activity.getApplicationContext();
                    ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegStream);
                    // insertImage adds the bitmap as a new media entry titled Title and returns
                    // that entry's URI as a string, which then replaces outputUri.
                    String path = MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(), bitmap, "Title", null);
                    ImageSelectActivity.outputUri = Uri.parse(path);
                    Log.d("URI VAL", "selectedImageUri = " + ImageSelectActivity.outputUri.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                activity.selectedOption = "camera";
                Intent intent = new Intent(activity, ImageEditorActivity.class);
                intent.putExtra("check", activity.selectedOption);
                startActivitySafely(activity, intent);
                activity.finish();
                return;
            }
        }

    }
}
