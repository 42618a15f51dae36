/*
 * Applies the tapped asset to the editor, then moves the adapter's selection. On the overlay
 * branch, position 0 hides the overlay view and every other position loads into it; otherwise the
 * path loads into the frame view.
 */
package ui.frames;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;

public final class OverlayClickListener implements View.OnClickListener {
    public final String path;
    public final FrameAdapter adapter;
    public final int position;

    public OverlayClickListener(FrameAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        FrameAdapter adapter = this.adapter;
        String assetFolder = adapter.assetFolder;
        Context context = adapter.context;
        int position = this.position;
        String path = this.path;
        int previousSelectedPosition;
        if (assetFolder == "overlay_imgs") {
            if (position == 0) {
                // none overlay
                ImageEditorActivity.overlayImageView.setVisibility(View.GONE);
            } else {
                ImageEditorActivity.overlayImageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(path).into(ImageEditorActivity.overlayImageView);
            }
        } else {
            Glide.with(context).load(path).into(ImageEditorActivity.frameImageView);
        }
        // The old position is saved before it is overwritten, so both the previously highlighted
        // row and the new one rebind and FrameAdapter recolors them; tapping the selected row
        // again rebinds that row twice.
        previousSelectedPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(previousSelectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
