/*
 * Mutable holder whose single flag starts false, so pinch-scaling of text is off until a caller
 * sets it.
 */
package editor;

import android.content.Context;

import com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor.PhotoEditorVieww;

/**
 * The app's photo-editor settings for one editor and its text layer view: pinchTextScalable,
 * whether text may be pinch-scaled.
 */
public final class PhotoEditorSettings {
    public boolean pinchTextScalable;

    public PhotoEditorSettings(Context context, PhotoEditorVieww view) {
    }
}
