package state;

/**
 * Marks the editor's text layer as changed since it was last drawn.
 */
public final class LayerState {
    public boolean dirty;
}
