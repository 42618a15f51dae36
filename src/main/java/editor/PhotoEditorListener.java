package editor;

/**
 * Marks the photo editor's listener; it declares no calls of its own.
 */
public interface PhotoEditorListener {
}
