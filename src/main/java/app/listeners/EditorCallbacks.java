/*
 * Routes ImageEditorActivity's editor and ad events back into the activity and its static
 * photoEditorView. When an interstitial is dismissed, the time is stored in preferences and a
 * fresh InterstitialManager is loaded. Selecting a text sticker opens a TextEditDialogFragment
 * seeded with that sticker's style. Text submitted from the dialog becomes a new TextSticker,
 * added at once if the view has been laid out, or posted to run later otherwise.
 */
package app.listeners;

import androidx.core.view.ViewCompat;

import app.ads2.InterstitialCallback;
import app.ads2.InterstitialManager;
import prefs.PrefsUtil;
import app.runnables.StickerRunnable;
import app.sidesheet.CallbackHolder;
import app.sticker.Sticker;
import app.sticker.StickerCallbacks;
import sticker.TextSticker;
import model.TextStyle;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;
import com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor.PhotoEditorVieww;
import com.xiaopo.flying.sticker.StickerView;

import textedit.TextSubmitListener;
import textedit.TextEditDialogFragment;

/**
 * Sticker, text editing and interstitial ad callbacks of {@link ImageEditorActivity}.
 */
public final class EditorCallbacks implements
        TextSubmitListener,
        InterstitialCallback,
        StickerCallbacks,
        StickerView.OnStickerOperationListener {

    public final ImageEditorActivity activity;

    public EditorCallbacks(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickersEmpty() {
        // Goes back only when the shared photoEditorView holds no stickers at the moment of the
        // callback.
        if (ImageEditorActivity.photoEditorView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onAdLoaded() {
        // no-op
    }

    @Override
    public void onAdDismissed() {
        // The dismissal time is stored as a millisecond string under LAST_AD_LOAD_TIME.
        PrefsUtil.putString(activity, "LAST_AD_LOAD_TIME", "" + System.currentTimeMillis());
        // Each dismissal swaps in a new manager wired to a new EditorCallbacks and starts its
        // load, so the next interstitial begins loading right after the last one closes.
        activity.interstitialManager = new InterstitialManager(activity, new EditorCallbacks(activity));
        activity.interstitialManager.load();
    }

    @Override
    public void onAdFailed() {
        // no-op
    }

    public void onStickerSelected(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The text sticker is deselected and the view's handling sticker cleared before the
            // edit dialog opens.
            sticker.selected = false;
            ImageEditorActivity.photoEditorView.setHandlingSticker(null);

            TextSticker textSticker = (TextSticker) sticker;
            TextEditDialogFragment fragment = new TextEditDialogFragment();
            fragment.style = textSticker.style;
            fragment.show(activity.getSupportFragmentManager(), "TextFragment");
            fragment.callback = new CallbackHolder(this, 8);

        }
    }

    @Override
    public void submitText(TextStyle style) {
        PhotoEditorVieww view = ImageEditorActivity.photoEditorView;
        TextSticker sticker = new TextSticker(activity.getApplicationContext(), style);
        // Adding needs a laid-out view; before layout the add is posted to the view's message
        // queue as a StickerRunnable instead.
        if (ViewCompat.isLaidOut(view)) {
            view.addStickerImmediately(sticker, 1);
        } else {
            view.post(new StickerRunnable(1, view, sticker, 1));
        }
    }
}
