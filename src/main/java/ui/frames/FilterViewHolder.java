/*
 * Caches the row's image view and the owning adapter, through which FilterAdapter.onBindViewHolder
 * reads the bitmap list; the id lookup runs once for each created holder.
 */
package ui.frames;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final FilterAdapter adapter;

    public FilterViewHolder(FilterAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        imageView = view.findViewById(R.id.frames_item_imageview);
    }
}
