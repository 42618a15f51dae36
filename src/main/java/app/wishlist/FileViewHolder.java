/*
 * Holds the views of one wish-list row, looked up once when the holder is built: the file-name
 * text and the delete icon.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView deleteButton;
    public final TextView fileNameText;

    public FileViewHolder(View itemView) {
        super(itemView);
        this.fileNameText = itemView.findViewById(R.id.tvFileName);
        this.deleteButton = itemView.findViewById(R.id.ivDelete);
    }
}
