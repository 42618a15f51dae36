/*
 * onKeyPreIme sees keys before the soft keyboard does, so Back closes the owning dialog instead of
 * only hiding the keyboard.
 */
package com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import textedit.TextEditDialogFragment;

/**
 * The text dialog's input; Back while the keyboard is up closes the dialog.
 */
public final class EditText extends AppCompatEditText {
    public TextEditDialogFragment textFragment;

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextFragment(TextEditDialogFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With no fragment set, Back falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && textFragment != null) {
            textFragment.dismiss();
            // Returning true consumes the key so the keyboard does not also act on it.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
