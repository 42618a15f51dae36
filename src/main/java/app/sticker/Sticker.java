/*
 * Subclasses supply size and drawing in their own coordinates; placement and selection are kept
 * here.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Something drawn on the photo editor view: its own content in a width x height box, placed by
 * matrix.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean selected;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /**
     * The sticker's box in view coordinates.
     */
    public RectF getMappedBounds() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        // mapRect returns the axis-aligned box around the moved corners, so a rotated sticker's
        // box is larger than the sticker, e.g. 100x100 turned 45 degrees maps to about 141x141.
        matrix.mapRect(bounds);
        return bounds;
    }
}
