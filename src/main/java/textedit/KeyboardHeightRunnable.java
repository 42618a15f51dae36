/*
 * A Runnable, so it can be posted to run later, that sets both tool panels to one fixed height.
 */
package textedit;

/**
 * Gives the dialog's tool panels the height of the saved keyboard height.
 */
public final class KeyboardHeightRunnable implements Runnable {
    public final TextEditDialogFragment fragment;
    public final int height;

    public KeyboardHeightRunnable(TextEditDialogFragment fragment, int height) {
        this.fragment = fragment;
        this.height = height;
    }

    @Override
    public void run() {
        fragment.fontChangePanel.getLayoutParams().height = height;
        fragment.colorAdjustPanel.getLayoutParams().height = height;
        // Changing layout params alone does not re-measure a view; requestLayout makes the new
        // heights take effect.
        fragment.fontChangePanel.requestLayout();
        fragment.colorAdjustPanel.requestLayout();
    }
}
