package app.ui.style;

/**
 * Owner of a text-dialog list; the rows cast it to the dialog and set its fields directly.
 */
public interface ShadowSelectionListener {
}
