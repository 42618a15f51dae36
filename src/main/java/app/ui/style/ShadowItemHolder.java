/*
 * Row view holder for the shadow list. When the adapter has a listener, a click takes the shadow
 * preset at the clicked position from TextStyle's shadow list, applies it to the dialog's preview
 * text and stores it in the dialog's style. In every case the click then marks the row selected
 * and rebinds the list to move the highlight.
 */
package app.ui.style;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

import model.TextShadow;
import model.TextStyle;
import textedit.TextEditDialogFragment;

public final class ShadowItemHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final ShadowListAdapter adapter;

    public final TextView textView;
    public final ConstraintLayout wrapper;

    public ShadowItemHolder(ShadowListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;


        // Uses the font row's view ids, because the shadow list inflates the same item layout.
        textView = itemView.findViewById(R.id.text_view_font_item);


        wrapper
                = itemView.findViewById(R.id.constraint_layout_wrapper_font_item);

        // Setup the click listener
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            ShadowSelectionListener listener = adapter.listener;
            int position = getAdapterPosition();
            TextEditDialogFragment dialog = (TextEditDialogFragment) listener;
            // The preset comes from TextStyle.getShadows, not from the adapter's items, so both
            // lists must have the same order.
            TextShadow shadow = (TextShadow) TextStyle.getShadows().get(position);
            dialog.previewText.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            // Forces a redraw so the new shadow layer shows at once.
            dialog.previewText.invalidate();
            dialog.style.shadow = shadow;
        }

        adapter.selectedPosition = getAdapterPosition();
        adapter.notifyDataSetChanged();


    }
}
