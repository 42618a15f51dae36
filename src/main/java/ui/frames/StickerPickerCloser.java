/*
 * Keeps the dialog so code that never sees it can still dismiss it; close does nothing else.
 */
package ui.frames;

import android.app.Dialog;

/**
 * Holds the open sticker picker; close() closes it once a sticker has been chosen.
 */
public final class StickerPickerCloser {
    public final Dialog dialog;

    public StickerPickerCloser(Dialog dialog) {
        this.dialog = dialog;
    }

    public void close() {
        dialog.dismiss();
    }
}
