/*
 * The listener is a public field that stays null until a caller assigns it.
 */
package editor;

/**
 * The photo editor made from its settings, with the listener that hears it.
 */
public final class PhotoEditor {
    public PhotoEditorListener listener;

    public PhotoEditor(PhotoEditorSettings settings) {
    }
}
