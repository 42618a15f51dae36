/*
 * Single-method interface, so a lambda or method reference can serve as the listener.
 */
package editor;

/**
 * Told when the photo editor's layer must be redrawn.
 */
public interface EditorDirtyListener {
    void setEditorDirty();
}
