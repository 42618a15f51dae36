/*
 * Writes the checkbox state into the dialog's style and brings the preview in line with it.
 */
package textedit;

import android.widget.CompoundButton;

/**
 * The dialog's background checkbox: shows or clears the preview's background.
 */
public final class BackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextEditDialogFragment fragment;

    public BackgroundCheckListener(TextEditDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.style.showBackground = isChecked;
        // Checking rebuilds the preview through refreshPreview; unchecking only drops the
        // preview's background drawable, without a rebuild.
        if (isChecked) {
            fragment.refreshPreview();
        } else {
            fragment.previewText.setBackground(null);
        }
    }
}
