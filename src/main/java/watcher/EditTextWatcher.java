/*
 * Mirrors the dialog's text field into its style and preview once each edit is complete.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import textedit.TextEditDialogFragment;

/**
 * Kind 1: copies the dialog's typed text into its style and preview.
 */
public final class EditTextWatcher implements TextWatcher {
    public final TextEditDialogFragment fragment;

    public EditTextWatcher(TextEditDialogFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The style always gets the whole current text, so deleting everything leaves an empty
        // string, not null.
        fragment.style.text = s.toString();
        fragment.previewText.setText(s.toString());
    }
}
