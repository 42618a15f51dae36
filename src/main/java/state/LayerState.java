/*
 * A bare holder whose dirty flag starts false and is written directly, with no synchronisation.
 */
package state;

/**
 * Marks the editor's text layer as changed (set once, by the editor's dirty listener).
 */
public final class LayerState {
    public boolean dirty;
}
