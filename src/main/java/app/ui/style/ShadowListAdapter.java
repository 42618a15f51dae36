/*
 * Adapter that shows one sample row per TextShadow in its list. It draws each row's text with that
 * shadow's radius, offset and color, and gives the row at selectedPosition the highlight
 * background. It inflates the same item layout as the font list and pairs with ShadowItemHolder,
 * which updates selectedPosition and notifies the adapter on click.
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

import model.TextShadow;

import java.util.ArrayList;
import java.util.List;

public final class ShadowListAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final Context context;
    public final List items;
    /**
     * Highlighted row index, starting at the first preset.
     */
    public int selectedPosition = 0;

    public ShadowSelectionListener listener;

    public ShadowListAdapter(Context context, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(final int position) {
        // A distinct view type per position keeps each recycled holder bound to its own position
        // only.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShadowItemHolder shadowItemHolder = (ShadowItemHolder) holder;
        TextView textView = shadowItemHolder.textView;
        // Items must be TextShadow instances; any other type throws ClassCastException here.
        TextShadow shadow = (TextShadow) this.items.get(position);
        textView.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        ConstraintLayout wrapper = shadowItemHolder.wrapper;
        int backgroundResource;
        // The row matching selectedPosition gets the highlight drawable, and all others get the
        // border drawable.
        if (selectedPosition == position) backgroundResource = R.drawable.view_itam_bg;
        else backgroundResource = R.drawable.border_view;
        Drawable background = ContextCompat.getDrawable(context, backgroundResource);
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
        return new ShadowItemHolder(this, inflater.inflate(R.layout.item_font, parent, false));
    }
}
