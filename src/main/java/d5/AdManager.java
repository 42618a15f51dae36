package d5;

import android.app.Dialog;

/**
 * Holds the open sticker picker; trigger() closes it once a sticker has been chosen.
 */
public final class AdManager {
    public final Dialog dialog;

    public AdManager(Dialog dialog) {
        this.dialog = dialog;
    }

    public void trigger() {
        dialog.dismiss();
    }
}
