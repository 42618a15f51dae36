/*
 * Deletes one row's file after the user confirms. On Android 10 and later it deletes through the
 * URI stored at that position in App's wishUris. On older versions it deletes the File at that
 * position directly.
 */
package app.wishlist;

import android.content.DialogInterface;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;

import com.vk.santaclauscallgreetings.App;

import java.io.File;

public final class DeleteConfirmedListener implements DialogInterface.OnClickListener {
    public final WishListAdapter adapter;
    public final int position;

    public DeleteConfirmedListener(WishListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int position = this.position;
        WishListAdapter wishListAdapter = this.adapter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // The same position indexes both wishUris and the adapter's files, so the two
                // lists must stay in the same order.
                Uri[] uris = {Uri.parse((String) App.getInstance().wishUris.get(position))};
                wishListAdapter.deleteFiles(wishListAdapter.activity, uris);
                // The URI is removed right after deleteFiles returns, even when that call only
                // started a system delete prompt.
                App.getInstance().wishUris.remove(position);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                return;
            }
        } else if (!new File(((File) wishListAdapter.files.get(position)).getAbsolutePath()).delete()) {
            return;
        }
        // The row is removed once the delete went through or was handed to the system, and stays
        // with its pending entry when it failed.
        wishListAdapter.files.remove(position);
        wishListAdapter.notifyDataSetChanged();
    }
}
