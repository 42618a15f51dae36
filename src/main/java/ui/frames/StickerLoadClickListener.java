/*
 * Handles a tap on a sticker grid cell. It opens the cell's asset by folder and file name, decodes
 * it into a Drawable, wraps that in a DrawableSticker and adds it to the editor's shared sticker
 * view, then closes the sticker picker.
 */
package ui.frames;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;
import com.xiaopo.flying.sticker.StickerView;

import java.io.IOException;
import java.io.InputStream;

import models.StickerItem;
import com.xiaopo.flying.sticker.DrawableSticker;
import app.runnables.StickerRunnable;

/**
 * Adds the clicked asset image to the sticker view.
 */
public final class StickerLoadClickListener implements View.OnClickListener {
    public final StickerGridAdapter adapter;
    public final int position;
    public StickerLoadClickListener(final StickerGridAdapter adapter,
        final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StickerItem item = (StickerItem) adapter.items.get(position);
        // Try-with-resources closes the asset stream on every exit from the block.
        try (InputStream assetStream = adapter.context.getAssets().open(
                item.folder + "/" + item.fileName
            )) {
            // The second argument is a source name, passed as null here.
            Drawable imgDrawable = Drawable.createFromStream(assetStream, null);
            StickerView stickerView = ImageEditorActivity.stickerView;
            DrawableSticker sticker = new DrawableSticker(imgDrawable);
            // When the view is laid out, the sticker is added right away. Otherwise a
            // StickerRunnable is posted to run later on the view's thread.
            if (ViewCompat.isLaidOut(stickerView)) {
                stickerView.addSticker(sticker, 1);
            } else {
                stickerView.post(new StickerRunnable(1, stickerView, sticker, 2));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageEditorActivity.stickerPickerCloser.close();
    }
}
