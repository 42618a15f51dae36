/*
 * Swatch view holder for background colors. A click records the swatch as selected, casts the
 * adapter's listener to the text edit dialog and turns the background on. It sets the preview
 * background color, stores the color in the style, enables the opacity seek bar and checks the
 * background box. It then replaces the plain background with a rounded drawable built from the
 * color, the style's stored alpha and its corner radius, and refreshes the list to move the check
 * icon.
 */
package app.ui.style;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

import textedit.TextEditDialogFragment;
import utils.ViewUtils;

public final class SquareColorHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final CardView cardView;
    public final ImageView selectedIcon;
    public final SquareColorAdapter adapter;

    public SquareColorHolder(SquareColorAdapter adapter, View itemView) {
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
        SquareSelectionListener listener = adapter.listener;
        // The listener must be the dialog itself; any other listener makes this cast throw
        // ClassCastException.
        TextEditDialogFragment dialog = (TextEditDialogFragment) listener;
        View preview = dialog.previewText;
        int colorInt = colorItem.color;
        // A few steps below, this plain background is replaced by the rounded drawable.
        preview.setBackgroundColor(colorInt);
        dialog.style.backgroundColor = colorInt;
        // The opacity control is enabled here because choosing a color always turns the background
        // on.
        dialog.bgOpacitySeekBar.setEnabled(true);
        dialog.style.showBackground = true;
        if (!dialog.backgroundCheck.isChecked()) {
            dialog.backgroundCheck.setChecked(true);
        }
        // Rebuild the background with the stored alpha and corner radius
        int red = Color.red(dialog.style.backgroundColor);
        int green = Color.green(dialog.style.backgroundColor);
        int blue = Color.blue(dialog.style.backgroundColor);
        GradientDrawable drawable = new GradientDrawable();
        // Only the color's red, green and blue are kept; for example 0xFF2196F3 with
        // backgroundAlpha 128 becomes 0x802196F3, a half-transparent fill.
        drawable.setColor(Color.argb(dialog.style.backgroundAlpha, red, green, blue));
        // backgroundRadius is kept in dp and converted to pixels here.
        drawable.setCornerRadius(ViewUtils.dpToPx(dialog.requireContext(), dialog.style.backgroundRadius));
        dialog.previewText.setBackground(drawable);
        // A full refresh hides the check icon on the old swatch and shows it on the new one.
        adapter.notifyDataSetChanged();

    }
}
