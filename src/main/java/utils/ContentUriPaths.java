/*
 * Turns a content URI into a file path in one of two ways. It either asks the provider for the
 * row's _data column, or streams the document into a file under the app's cache or files folder
 * and returns that copy's path. Query and read failures give null.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths for content URIs: the "_data" column, or a copy of the document in the app's folders.
 */
public final class ContentUriPaths {

    /**
     * The "_data" column of the row the URI and selection find, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Try-with-resources closes the cursor; a failed query, an empty result or a missing _data
        // column all end in null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Whether the URI is a Google Drive document, which has no file path of its own.
     */
    public static boolean isGoogleDriveUri(Uri uri) {
        return "com.google.android.apps.docs.storage".equals(uri.getAuthority())
                || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority());
    }

    /**
     * A Google Drive document copied into the app's cache folder.
     */
    public static String copyToCache(Context context, Uri uri) {
        return copy(context, uri, context.getCacheDir());
    }

    /**
     * The document copied into the app's files folder dirName.
     */
    public static String copyToFilesDir(Context context, Uri uri, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        // The result of mkdirs is not checked; if the folder is missing, opening the output fails
        // and the copy returns null.
        dir.mkdirs();
        return copy(context, uri, dir);
    }

    private static String copy(Context context, Uri uri, File dir) {
        // The last path segment is the name used when the provider gives no display name.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        // An existing file of the same name in the folder is overwritten.
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | NullPointerException e) {
            return null;
        }
        return file.getPath();
    }
}
