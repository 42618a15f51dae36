/*
 * run casts view and sticker according to kind: kind 1 to PhotoEditorVieww with this app's
 * Sticker, anything else to the library StickerView and Sticker. A mismatch throws
 * ClassCastException.
 */
package app.runnables;

import android.view.View;

import com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor.PhotoEditorVieww;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Adds a sticker once its view is laid out, at the same position as an add at once: a text
 * sticker to the photo editor view (kind 1), or a picture sticker to the sticker view (kind 2).
 */
public final class StickerRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final Object sticker;
    /**
     * Passed through unchanged; for PhotoEditorVieww, 1 means centred.
     */
    public final int position;

    public StickerRunnable(int position, View view, Object sticker, int kind) {
        this.kind = kind;
        this.view = view;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        // Any kind other than 1 takes the library path, not only kind 2.
        if (kind == 1) {
            ((PhotoEditorVieww) view).addStickerImmediately((app.sticker.Sticker) sticker, position);
        } else {
            ((StickerView) view).addSticker((com.xiaopo.flying.sticker.Sticker) sticker, position);
        }
    }
}
