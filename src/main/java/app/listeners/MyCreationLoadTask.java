/*
 * AsyncTask runs the three steps in a fixed order. onPreExecute shows a progress dialog that
 * cannot be cancelled. doInBackground then fills the lists off the UI thread: on Android 10 and
 * later from a MediaStore query, on older versions by listing a folder under DCIM. Finally,
 * onPostExecute on the UI thread closes the dialog and binds the list to an adapter. The two lists
 * are filled in step, one entry each per image, so an index picks the same image in both.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import app.comparators.FileModifiedComparator;
import app.models.ImageItem;

import utils.ContentUriPaths;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.MyCreationActivity;
import com.vk.santaclauscallgreetings.R;

import ui.frames.MyCreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the app's saved images into activity.creations and App's creationPaths, then shows them in
 * a two-column grid.
 */
public final class MyCreationLoadTask extends AsyncTask<Void, File, Void> {
    /**
     * Created and shown in onPreExecute and dismissed in onPostExecute; it is null until the task
     * starts.
     */
    public ProgressDialog progressDialog;
    public final MyCreationActivity activity;

    public MyCreationLoadTask(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Void doInBackground(Void... args) {
        ArrayList<ImageItem> creations = new ArrayList<>();
        final MyCreationActivity activity = this.activity;
        // Both lists are replaced with new empty ones on each run, so results from an earlier run
        // are dropped rather than added to.
        activity.creations = creations;
        App.getInstance().creationPaths = new ArrayList<>();
        // API 29 and up use the MediaStore query below; earlier versions read the directory on
        // disk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            final String[] projection = new String[5];
            projection[0] = MediaStore.MediaColumns._ID;
            projection[1] = MediaStore.Images.ImageColumns.DATE_TAKEN;
            projection[2] = MediaStore.MediaColumns.TITLE;
            projection[3] = MediaStore.MediaColumns.MIME_TYPE;
            projection[4] = MediaStore.Files.FileColumns.RELATIVE_PATH;

            final String[] selectionArgs = new String[1];
            // Builds %DCIM/<app name>%, so the LIKE selection matches any relative path containing
            // that folder, subfolders included.
            final String pathPattern = "%" + Environment.DIRECTORY_DCIM + File.separator + activity.getResources().getString(R.string.app_name) + "%";
            selectionArgs[0] = pathPattern;

            // A bare column in the sort clause sorts ascending, so rows come back with the oldest
            // DATE_TAKEN first.
            final Cursor query = activity.getContentResolver().query(collection, projection, "relative_path like ? ", selectionArgs, MediaStore.Images.Media.DATE_TAKEN);
            // getColumnIndex returns -1 instead of throwing when the column is absent, unlike the
            // two OrThrow lookups after it.
            final int idColumnIndex = query.getColumnIndex(MediaStore.MediaColumns._ID);
            final int titleColumnIndex = query.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE);
            final int relativePathColumnIndex = query.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH);

            while (query.moveToNext()) {
                // Each row's URI is EXTERNAL_CONTENT_URI with the row id appended, and its string
                // form goes into creationPaths before any file path is worked out.
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, query.getString(idColumnIndex));
                App.getInstance().creationPaths.add(String.valueOf(uri));

                String filePath = null;
                // The rest of the loop turns that URI into a file path for ImageItem, choosing a
                // branch by authority and then by scheme.
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // A document id such as primary:Pictures/a.jpg splits into the type primary
                    // and the path /Pictures/a.jpg.
                    final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    String relativePath = "/" + split[1];
                    if ("primary".equalsIgnoreCase(type)) {
                        // For the primary volume the path is first tried under the public DCIM
                        // directory, and kept only if that file exists.
                        String file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + relativePath;
                        if (new File(file).exists()) {
                            filePath = file;
                        }
                    }
                    // Otherwise the SECONDARY_STORAGE environment value is tried as a prefix, then
                    // EXTERNAL_STORAGE; that last candidate is kept whether or not the file
                    // exists.
                    if (filePath == null) {
                        filePath = System.getenv("SECONDARY_STORAGE") + relativePath;
                        if (!new File(filePath).exists()) {
                            filePath = System.getenv("EXTERNAL_STORAGE") + relativePath;
                            new File(filePath).exists();
                        }
                    }
                    if (filePath == "") {
                        filePath = null;
                    }
                } else {
                    // Set once a download document has been resolved; otherwise the generic lookups below run.
                    boolean resolved = false;
                    if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        Cursor cursor = null;
                        try {
                            // Looks up the document's display name and joins it to the public
                            // Downloads directory, so a.jpg becomes <Downloads>/a.jpg.
                            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
                            if ((cursor != null) && cursor.moveToFirst()) {
                                final String displayName = cursor.getString(0);
                                final String downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                                filePath = downloadsDir + "/" + displayName;
                                resolved = !TextUtils.isEmpty(filePath);
                            }
                        } catch (Throwable e) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            throw e;
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // When no display name was found, the document id decides: a raw: prefix
                        // carries the path itself, and any other id is treated as a numeric
                        // download id.
                        if (!resolved) {
                            final String documentId = DocumentsContract.getDocumentId(uri);
                            if (!TextUtils.isEmpty(documentId)) {
                                resolved = true;
                                if (documentId.startsWith("raw:")) {
                                    // For raw:/storage/x.jpg this yields /storage/x.jpg.
                                    filePath = documentId.replaceFirst("raw:", "");
                                } else {
                                    // Only the first entry of the array, the public_downloads URI,
                                    // is used as the base.
                                    final String downloadsUri = (new String[]{"content://downloads/public_downloads",
                                            "content://downloads/my_downloads"})[0];
                                    try {
                                        // Long.valueOf throws NumberFormatException on a
                                        // non-numeric id, and the catch then strips a leading
                                        // /document/raw: or raw: from the URI's path instead.
                                        filePath = ContentUriPaths.getDataColumn(activity, ContentUris.withAppendedId(Uri.parse(downloadsUri), Long.valueOf(documentId)), null, null);
                                    } catch (NumberFormatException e) {
                                        String path = uri.getPath();
                                        filePath = path.replaceFirst("^/document/raw:", "").replaceFirst("^raw:", "");
                                    }
                                }
                            }
                        }
                    }
                    // resolved stays false for every authority except downloads, so these lookups
                    // handle all other URIs, plus download documents whose name lookup failed and
                    // whose id was empty.
                    if (!resolved) {
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // A media document id such as image:42 splits into the type image,
                            // which picks the collection, and the key 42, which fills the _id=?
                            // selection.
                            final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                            String identifier = split[0];
                            Uri contentUri = null;
                            if ("image".equals(identifier)) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if ("video".equals(identifier)) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(identifier)) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            }

                            String selection = "_id=?";
                            String documentKey = split[1];
                            String[] documentArgs = new String[]{documentKey};
                            filePath = ContentUriPaths.getDataColumn(activity, contentUri, selection, documentArgs);
                        } else if (ContentUriPaths.isGoogleDriveUri(uri)) {
                            filePath = ContentUriPaths.copyToCache(activity, uri);
                        } else if ("com.whatsapp.provider.media".equals(uri.getAuthority())) {
                            filePath = ContentUriPaths.copyToFilesDir(activity, uri, "whatsapp");
                        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                            // For this authority the last path segment itself is taken as the
                            // path.
                            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                                filePath = uri.getLastPathSegment();
                            } else if (ContentUriPaths.isGoogleDriveUri(uri)) {
                                filePath = ContentUriPaths.copyToCache(activity, uri);
                            } else {
                                // On API 29 and up a generic content URI is passed to
                                // copyToFilesDir under userfiles and the returned path is used;
                                // older versions read the data column instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    filePath = ContentUriPaths.copyToFilesDir(activity, uri, "userfiles");
                                } else {
                                    filePath = ContentUriPaths.getDataColumn(activity, uri, null, null);
                                }
                            }
                        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                            filePath = uri.getPath();
                        } else {
                            // Any other scheme gives a null path, which is still wrapped in an
                            // ImageItem and added.
                            filePath = null;
                        }
                    }
                }
                // One ImageItem is added for each cursor row, matching the single creationPaths
                // entry added above for the same row.
                ImageItem item = new ImageItem(filePath);
                activity.creations.add(item);
            }
            query.close();
        } else {
            // Before API 29, the folder DCIM/<app name> under public external storage is listed
            // directly.
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + activity.getString(R.string.app_name);
            File directory = new File(dirPath);
            // If the folder is missing or is not a directory, both lists stay empty and the grid
            // later shows the no-item text.
            if (directory.isDirectory()) {
                activity.files = directory.listFiles();
                // The files are sorted with FileModifiedComparator, built with mode 1, before
                // either list is filled, so both lists share that order.
                Arrays.sort(activity.files, new FileModifiedComparator(this, 1));
                int i = 0;

                while (true) {
                    File[] files = activity.files;
                    if (i >= files.length) {
                        break;
                    }
                    String absolutePath = files[i].getAbsolutePath();
                    ImageItem item = new ImageItem(absolutePath);
                    // The same absolute path goes into both lists, so index i refers to the same
                    // file in creations and creationPaths.
                    App.getInstance().creationPaths.add(activity.files[i].getAbsolutePath());
                    activity.creations.add(item);
                    i++;
                }
            }
        }
        return null;

    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // AsyncTask has already run onPreExecute by now, so progressDialog is set, and
        // doInBackground has finished filling creations.
        progressDialog.dismiss();
        activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        activity.adapter = new MyCreationAdapter(activity, activity.creations);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        // An empty result still gets an adapter installed; only the message text changes.
        if (activity.creations.size() == 0) {
            activity.dataText.setText("Opps! No Item Found");
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
