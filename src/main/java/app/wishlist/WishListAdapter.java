/*
 * Shows wish files in a RecyclerView, one row per File with its name. Each bind attaches new
 * listeners that capture the row's position: a tap opens the player, and the delete icon asks for
 * confirmation. deleteFiles removes media by URI and picks the route by Android version. On
 * Android 11 and later, and when Android 10 denies access, it only starts a system prompt with
 * request code 9001.
 */
package app.wishlist;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.WishListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WishListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List files;

    public WishListAdapter(WishListActivity wishListActivity, ArrayList files) {
        this.activity = wishListActivity;
        this.files = files;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        fileViewHolder.fileNameText.setText(((File) this.files.get(position)).getName());
        // Positions are captured at bind time. A removal calls notifyDataSetChanged, so rows are
        // rebound and get their new positions.
        fileViewHolder.itemView.setOnClickListener(new OpenAudioPlayerListener(this, position));
        fileViewHolder.deleteButton.setOnClickListener(new DeleteConfirmListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.row_wish_list_adpt, parent, false));
    }

    // Android 11+ asks the user through a delete request; Android 10 asks only when access is denied.
    public final void deleteFiles(Activity activity, Uri[] uris) throws IntentSender.SendIntentException {
        ContentResolver resolver = activity.getContentResolver();
        // On Android 11 and later, all URIs go into one createDeleteRequest, and the user confirms
        // them together in the system dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ArrayList uriList = new ArrayList();
            Collections.addAll(uriList, uris);
            activity.startIntentSenderForResult(MediaStore.createDeleteRequest(resolver, uriList).getIntentSender(), 9001, null, 0, 0, 0, null);
            return;
        }
        // On Android 10, each URI is deleted directly. A RecoverableSecurityException stops the
        // loop, so URIs after the one that threw are not deleted in this call; the user is shown
        // the exception's action instead.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            try {
                for (Uri uri : uris) {
                    resolver.delete(uri, null, null);
                }
                return;
            } catch (RecoverableSecurityException securityException) {
                activity.startIntentSenderForResult(securityException.getUserAction().getActionIntent().getIntentSender(), 9001, null, 0, 0, 0, null);
                return;
            }
        }
        // Below Android 10, each URI's string is treated as a file path and mapped to a content
        // URI through the app's FileProvider authority, the package name plus ".provider".
        for (Uri uri : uris) {
            Activity owner = this.activity;
            resolver.delete(FileProvider.getUriForFile(owner, owner.getPackageName() + ".provider", new File(String.valueOf(uri))), null, null);
        }
    }
}
