/*
 * Copies each slider's progress into one field of the dialog's style, chosen by mode, and rebuilds
 * the preview when the user moved the slider.
 */
package textedit;

import android.widget.SeekBar;

/**
 * The dialog's sliders by mode: 0 text opacity, 1 width, 2 height, 3 background opacity, 4 text
 * size, 5 radius. The opacity sliders are inverted (progress = 255 - alpha).
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditDialogFragment fragment;
    public final int mode;

    public SeekBarListener(TextEditDialogFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            // Text opacity only changes the preview view's alpha and returns early: progress 55
            // gives textAlpha 200 and a view alpha of about 0.78.
            case 0:
                fragment.style.textAlpha = 255 - progress;
                fragment.previewText.setAlpha(fragment.style.textAlpha / 255f);
                return;
            case 1:
                fragment.style.paddingWidth = progress;
                break;
            case 2:
                fragment.style.paddingHeight = progress;
                break;
            case 3:
                fragment.style.backgroundAlpha = 255 - progress;
                break;
            case 4:
                fragment.style.textSize = progress;
                break;
            // Any mode outside 0 to 4 writes backgroundRadius.
            default:
                fragment.style.backgroundRadius = progress;
                break;
        }
        // Changes made in code, such as setting the starting progress, update the style without a
        // rebuild.
        if (fromUser) {
            fragment.refreshPreview();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
