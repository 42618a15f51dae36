/*
 * Builds the target File in a public DCIM subfolder, making the folder first if needed; the
 * picture file itself is only named here, not created.
 */
package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Names the file a finished picture is written to: DCIM/<app name>/<timestamp>.jpg, where My
 * Creations looks for it. Returns null when the folder cannot be made.
 */
public final class FileHelper {
    public static File newPictureFile(Context context, String appName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), appName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // The pattern gives an 8-digit date, an underscore and a 6-digit time, so two saves in the
        // same second get the same name.
        return new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
    }
}
