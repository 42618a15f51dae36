/*
 * Builds the list of recordings for WishListActivity. doInBackground fills the activity's
 * wishItems with File objects. onPostExecute then dismisses the loading dialog and binds a new
 * WishListAdapter over that list to the recycler view. On API 29 and later, the MediaStore audio
 * table is queried for items under a Music path containing the app name, and each content URI also
 * goes into the app-wide wishUris. Below that, a folder in external storage is listed directly.
 * showProgress shows the same dialog that onPostExecute closes.
 */
package app.ads;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.WishListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import wishlist.WishListTask;
import cn.pedant.SweetAlert.SweetAlertDialog;
import app.comparators.FileModifiedComparator;
import app.wishlist.WishListAdapter;

public final class WishListLoadTask extends WishListTask {
    public final WishListActivity activity;
    public final SweetAlertDialog dialog;

    public WishListLoadTask(WishListActivity wishListActivity, SweetAlertDialog loadingDialog) {
        super(4);
        activity = wishListActivity;
        dialog = loadingDialog;
    }

    @Override
    public final void doInBackground() {
        // Both lists are replaced rather than cleared, so each run starts empty.
        this.activity.wishItems = new ArrayList();
        App.getInstance().wishUris = new ArrayList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {"_id", "datetaken", "title", "mime_type", "relative_path"};
            // The LIKE pattern matches any relative_path that contains "Music/" followed by
            // app_name. For a name X, the pattern is %Music/X%.
            String[] selectionArgs = {"%" + "Music/" + activity.getString(R.string.app_name) + "%"};
            // Rows are sorted by datetaken ascending, so the oldest recording comes first.
            Cursor recordings = activity.getContentResolver().query(uri, projection, "relative_path like ? ", selectionArgs, "datetaken");
            int idColumn = recordings.getColumnIndex("_id");
            recordings.getColumnIndexOrThrow("title");
            recordings.getColumnIndexOrThrow("relative_path");
            while (recordings.moveToNext()) {
                // Each row's _id is appended to the audio content URI, giving that item's own
                // content URI.
                Uri itemUri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, recordings.getString(idColumn));
                ArrayList wishItems = activity.wishItems;
                Cursor cursor = null;
                String filePath = "";
                // If the file path cannot be read it stays "", but an entry is still added to both
                // lists. This keeps wishItems and wishUris index-aligned.
                try {
                    // A second query per item reads its _data column to get a file path for the
                    // File entry.
                    cursor = activity.getContentResolver().query(itemUri, new String[]{"_data"}, null, null, null);
                    int dataColumn = cursor.getColumnIndexOrThrow("_data");
                    cursor.moveToFirst();
                    filePath = cursor.getString(dataColumn);
                } catch (Exception ignored) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                wishItems.add(new File(filePath));
                App.getInstance().wishUris.add(itemUri.toString());
            }
            recordings.close();
            return;
        }
        // Below API 29, a folder named after app_name in external storage is scanned, and
        // wishUris stays empty.
        String path = Environment.getExternalStorageDirectory().getPath();
        String appName = activity.getResources().getString(R.string.app_name);
        WishListActivity wishListActivity = activity;
        wishListActivity.recordingsFolder = new File(path, appName);
        File file = wishListActivity.recordingsFolder;
        // If the folder is missing or is not a directory, wishItems stays empty.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Every entry that listFiles returns, files and subfolders alike, is added in the
            // order the comparator gives.
            Arrays.sort(files, new FileModifiedComparator(this, 2));
            for (int i = 0; i < files.length; i++) {
                wishListActivity.wishItems.add(new File(files[i].getAbsolutePath()));
            }
        }
    }

    @Override
    public final void onPostExecute() {
        dialog.dismiss();
        WishListActivity wishListActivity = activity;
        // A new adapter and a new LinearLayoutManager are set on each run, over the wishItems list
        // just filled.
        wishListActivity.adapter = new WishListAdapter(wishListActivity, wishListActivity.wishItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        wishListActivity.recyclerView.setLayoutManager(linearLayoutManager);
        wishListActivity.recyclerView.setAdapter(wishListActivity.adapter);
        wishListActivity.adapter.notifyDataSetChanged();
    }

    /**
     * Shows the dialog that onPostExecute later dismisses, so it belongs before the load starts.
     */
    public final void showProgress() {
        dialog.show();
    }
}
