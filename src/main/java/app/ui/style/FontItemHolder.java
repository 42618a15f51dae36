/*
 * Row view holder for the font list: it caches the row's text and wrapper views, and a click marks
 * its row as selected in the shared adapter. When the adapter has a listener, the click casts it
 * to the text edit dialog, applies the chosen font to the preview text, and records the font name
 * and index in the dialog's style. The adapter is then told to rebind every row so the highlight
 * moves to the clicked one.
 */
package app.ui.style;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

import textedit.TextEditDialogFragment;
import utils.ViewUtils;

public final class FontItemHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final FontListAdapter adapter;

    public final TextView textView;
    public final ConstraintLayout wrapper;

    public FontItemHolder(FontListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;


        textView = itemView.findViewById(R.id.text_view_font_item);


        wrapper
                = itemView.findViewById(R.id.constraint_layout_wrapper_font_item);

        // Setup the click listener
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Get the position of the row element
        int position = getAdapterPosition();
        // The selection is stored before the listener check, so the highlight still moves when no
        // listener is set.
        adapter.selectedPosition = position;
        if (adapter.listener != null) {
            FontSelectionListener listener = adapter.listener;

            // The listener must be the dialog itself; any other implementation makes this cast
            // throw ClassCastException.
            TextEditDialogFragment dialog = (TextEditDialogFragment) listener;
            // The font list is fetched again and indexed by the clicked position, so its order
            // must match the adapter's items.
            ViewUtils.applyFont(dialog.requireContext(), dialog.previewText, (String) ViewUtils.getFontList(dialog.getContext()).get(position));
            dialog.style.fontName = (String) ViewUtils.getFontList(dialog.getContext()).get(position);
            dialog.style.selectedIndex = position;
        }
        // A full refresh rebinds each row, which clears the old highlight and draws the new one.
        adapter.notifyDataSetChanged();

    }
}
