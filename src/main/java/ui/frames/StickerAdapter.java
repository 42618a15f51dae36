/*
 * Shows one icon per sticker category and, on a tap, opens a dialog with that category's stickers.
 * showStickers lists the asset folder into StickerItems. It stores the grid adapter on the
 * activity and a closer for the dialog in a static field of ImageEditorActivity, where the grid's
 * click handling can reach both after the dialog is shown.
 */
package ui.frames;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;
import com.vk.santaclauscallgreetings.R;

import java.io.IOException;
import java.util.ArrayList;

import app.listeners.EditorCallbacks;
import models.StickerItem;

/**
 * The sticker categories, one icon each. Tapping one opens a grid of the stickers in its asset
 * folder; picking a sticker adds it to the photo and closes the grid.
 */
public final class StickerAdapter extends RecyclerView.Adapter {
    public final ImageEditorActivity activity;
    public final ArrayList categories;

    public StickerAdapter(ImageEditorActivity activity, ArrayList categories, EditorCallbacks editor) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.frams_item, parent, false);
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        FrameViewHolder holder = (FrameViewHolder) viewHolder;
        StickerItem category = (StickerItem) categories.get(index);
        holder.imageView.setImageResource(category.iconRes);
        // The category is captured on each bind, so a recycled row opens the category it now
        // shows.
        holder.itemView.setOnClickListener(v -> showStickers(category));
    }

    /**
     * Lists the category's asset folder into a grid dialog, which stickerPickerCloser closes on a pick.
     */
    public void showStickers(StickerItem category) {
        ArrayList stickers = new ArrayList<>();
        try {
            // Each file becomes a sticker with the category's folder, icon and label plus its own
            // file name; if listing throws, the dialog still opens, with an empty grid.
            for (String name : activity.getAssets().list(category.folder)) {
                StickerItem sticker = new StickerItem(category.folder, category.iconRes, category.label);
                sticker.fileName = name;
                stickers.add(sticker);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.sticker_grid);
        ((TextView) dialog.findViewById(R.id.txt_sticker_category)).setText(category.label);
        activity.frameAssetAdapter = new StickerGridAdapter(activity, stickers);
        ((GridView) dialog.findViewById(R.id.grid_stickers)).setAdapter(activity.frameAssetAdapter);
        // Being static, the closer only ever refers to the most recently opened picker.
        ImageEditorActivity.stickerPickerCloser = new StickerPickerCloser(dialog);
        dialog.show();
    }
}
