/*
 * Feeds a RecyclerView with one thumbnail per bitmap in the list. Each bound row shows its bitmap
 * and gets a FilterClickListener carrying the row position, so the list order must match the
 * filter order that listener uses.
 */
package ui.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

import java.util.ArrayList;

import app.listeners.EditorCallbacks;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList bitmaps;

    public final EditorCallbacks editor;

    public FilterAdapter(Context context, ArrayList bitmaps, EditorCallbacks editor) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.editor = editor;
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        FilterViewHolder holder = (FilterViewHolder)viewHolder;
        // Reads through the holder's adapter reference; the raw list must hold Bitmap objects or
        // this cast throws.
        Bitmap bitmap = (Bitmap) holder.adapter.bitmaps.get(index);
        holder.imageView.setImageBitmap(bitmap);
        // A fresh listener on each bind keeps the index right when a holder is reused for another
        // row.
        holder.itemView.setOnClickListener(new FilterClickListener(editor, index));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false);
        return new FilterViewHolder(this, view);
    }
}
