/*
 * Binds saved pictures into a RecyclerView and acts on them by position. Each row loads its
 * picture with Glide from the item's path. Share and delete look up the same position in App's
 * creationPaths, so that list and items must stay in the same order. Deletion is a static helper
 * that each row's CreationDeleteClickListener calls before reloading the list.
 */
package ui.frames;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.R;

import java.io.File;
import java.util.ArrayList;

import app.models.ImageItem;

/**
 * The My Creations grid: each saved picture with a share and a delete button. Positions match
 * App's creationPaths, which holds each picture's content URI (API 29+) or file path.
 */
public final class MyCreationAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList items;
    /**
     * Shared by every row's delete listener, which adds one per tap and wraps it back to 0 at 5.
     */
    public int clickCount;

    public MyCreationAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_creation, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageItem item = (ImageItem) items.get(position);
        Glide.with(activity).load(item.path).into((ImageView) holder.itemView.findViewById(R.id.img_creation));
        // Listeners are set again on every bind, so a recycled row acts on the position it now
        // shows.
        holder.itemView.findViewById(R.id.img_share).setOnClickListener(v -> share(position));
        holder.itemView.findViewById(R.id.img_delete).setOnClickListener(new CreationDeleteClickListener(this, position));
    }

    public void share(int position) {
        String saved = (String) App.getInstance().creationPaths.get(position);
        // From Android 10 the saved string is already a content URI. Before that it is a file
        // path, which the FileProvider with authority <package>.provider turns into a URI other
        // apps can open.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.parse(saved)
                : FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(saved));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the app the user picks temporary read access to that URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Deletes the saved pictures: Android 10+ deletes the MediaStore entries the app inserted, and
     * asks the user (request code 9001) only when access is denied; older versions delete the file
     * paths through the app's FileProvider.
     */
    public static void deleteUris(Activity activity, Uri[] uris) throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                for (Uri uri : uris) {
                    // If access is refused partway, the URIs before it are already deleted and the
                    // rest are not tried.
                    resolver.delete(uri, null, null);
                }
            } catch (RecoverableSecurityException securityException) {
                // The user's answer comes back to the activity's onActivityResult; nothing here
                // retries the delete.
                activity.startIntentSenderForResult(securityException.getUserAction().getActionIntent().getIntentSender(), 9001, null, 0, 0, 0, null);
            }
            return;
        }
        for (Uri uri : uris) {
            resolver.delete(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(String.valueOf(uri))), null, null);
        }
    }
}
