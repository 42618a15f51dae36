/*
 * PhotoEditorVieww calls it on a tap that did not move, passing the selected sticker.
 */
package app.sticker;

/**
 * Listener of the photo editor view: a sticker was tapped.
 */
public interface StickerCallbacks {
    void onStickerSelected(Sticker sticker);
}
