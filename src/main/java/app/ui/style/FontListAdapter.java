/*
 * Adapter that shows each font name from its list as a row drawn in that font, and gives the row
 * at selectedPosition a highlight background. Rows are FontItemHolder instances, which write
 * selectedPosition and call into the listener on click. The adapter reads selectedPosition again
 * on each bind.
 */
package app.ui.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

import utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class FontListAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final Context context;
    public final List items;
    /**
     * Index of the highlighted row; it starts at 0, so the first font is highlighted before any
     * click.
     */
    public int selectedPosition = 0;

    /**
     * Set from outside; holders cast it to the text edit dialog, and while it is null a click only
     * moves the highlight.
     */
    public FontSelectionListener listener;

    public FontListAdapter(Context context, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so RecyclerView reuses a recycled holder only for
        // the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontItemHolder fontItemHolder = (FontItemHolder) holder;
        TextView textView = fontItemHolder.textView;
        // Items are cast to String, so the list must hold font names.
        ViewUtils.applyFont(this.context, textView, (String) this.items.get(position));
        ConstraintLayout wrapper = fontItemHolder.wrapper;
        Drawable background;
        // Only the row equal to selectedPosition gets the highlight drawable; every other row gets
        // the plain border.
        if (selectedPosition == position) {
            background = ContextCompat.getDrawable(context, R.drawable.view_itam_bg);
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.border_view);
        }

        wrapper.setBackground(background);

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType) {
        return new FontItemHolder(this, inflater.inflate(R.layout.item_font, parent, false));
    }
}
