/*
 * Holds the image view of one frame row, looked up once by id when the holder is created so later
 * binds can reuse it.
 */
package ui.frames;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public FrameViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.frames_item_imageview);
    }
}
