/*
 * Adapter for the text color swatches. The constructor parses the palette's color codes into
 * ColorItem entries, and each bind paints a card with its color and shows the check icon only on
 * the row at selectedPosition. TextColorHolder handles clicks, which set the preview text color
 * and update selectedPosition.
 */
package app.ui.style;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

import java.util.ArrayList;

import palette.Palette;

public final class TextColorAdapter extends RecyclerView.Adapter {
    public final ArrayList colors = new ArrayList<>();
    public final TextSelectionListener listener;
    /**
     * Defaults to 0, so the first swatch is marked before any click.
     */
    public int selectedPosition;

    public TextColorAdapter(TextSelectionListener listener) {
        this.listener = listener;
        ArrayList list = Palette.getColorCodes();
        int index = 0;

        // The loop skips the palette's last two codes; with 10 codes, only indices 0 to 7 are
        // shown. With fewer than two codes, the list stays empty.
        for (int limit = list.size() - 2; index < limit; ++index) {
            colors.add(new ColorItem(Color.parseColor((String) list.get(index))));
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_text, parent, false);

        return new TextColorHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextColorHolder textColorHolder = (TextColorHolder) holder;
        ColorItem colorItem = (ColorItem) this.colors.get(position);
        textColorHolder.cardView.setCardBackgroundColor(colorItem.color);
        // Only the selected row shows its check icon; GONE hides the icon on all other rows.
        if (this.selectedPosition == position) {
            textColorHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            textColorHolder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }
}
