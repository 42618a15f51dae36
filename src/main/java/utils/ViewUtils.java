/*
 * Static helpers for listing and applying fonts from the assets, converting dp to pixels, and
 * writing a bitmap to a file and having the media scanner index it.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fonts (files in assets/fonts, named like "36.ttf"), dp to pixels, and writing a picture out.
 */
public final class ViewUtils {

    public static ArrayList getFontList(Context context) {
        try {
            // Returns file names only, such as 36.ttf; a folder that cannot be read gives an empty
            // list.
            return new ArrayList<>(Arrays.asList(context.getAssets().list("fonts")));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public static void applyFont(Context context, TextView textView, String fontName) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 is 15 px, and 3 dp is 4.5, rounded to
        // 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Writes the bitmap as a JPEG; a write failure is thrown as IllegalStateException.
     */
    public static void saveBitmap(File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void scanFile(Context context, File file) {
        // Asks the scanner to index the file so gallery apps can find it; the scan runs in the
        // background and no callback is given.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
