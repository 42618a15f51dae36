package app.ui.style;

import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

import textedit.TextEditDialogFragment;

/**
 * Color swatch. A click sets the preview's text color.
 */
public final class TextColorHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final CardView cardView;
    public final ImageView selectedIcon;
    public final TextColorAdapter adapter;

    public TextColorHolder(TextColorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        cardView = itemView.findViewById(R.id.card);

        selectedIcon = itemView.findViewById(R.id.view_selected);

        // Setup the click listener
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position as last laid out: the adapter position is unknown until the layout that
        // follows the previous click's full refresh.
        int position = getLayoutPosition();
        adapter.selectedPosition = position;
        ColorItem colorItem = (ColorItem) adapter.colors.get(position);
        // Not null-checked. The listener must be a TextEditDialogFragment, or this throws.
        TextSelectionListener listener = adapter.listener;
        TextEditDialogFragment dialog = (TextEditDialogFragment) listener;
        TextView preview = dialog.previewText;
        int colorInt = colorItem.color;
        preview.setTextColor(colorInt);
        dialog.style.textColor = colorInt;
        // A plain color replaces any shader on the text
        dialog.previewText.getPaint().setShader(null);
        // Cleared in the style too, so the saved state matches the preview.
        dialog.style.textShader = null;


        adapter.notifyDataSetChanged();

    }
}
