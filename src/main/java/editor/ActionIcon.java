/*
 * Pairs a corner handle's drawable with its corner and tag. The event is the only mutable part.
 */
package editor;

import android.graphics.drawable.Drawable;

import com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor.PhotoEditorVieww;

/**
 * A handle drawn at one corner of the photo editor view's selected sticker (gravity 0 left-top,
 * 1 right-top, 2 left-bottom, 3 right-bottom); iconEvent runs when the handle is released.
 */
public final class ActionIcon {
    public final Drawable drawable;
    public final int gravity;
    public final String tag;
    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public Event iconEvent;

    public ActionIcon(Drawable drawable, int gravity, String tag) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.tag = tag;
    }

    /**
     * What a handle does on the view when released.
     */
    public interface Event {
        /**
         * Receives the editor view itself, so one event object can serve handles on any view.
         */
        void onActionUp(PhotoEditorVieww view);
    }
}
