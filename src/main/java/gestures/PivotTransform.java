/*
 * Every mutator changes the matrix first and then rereads the fields from it. The matrix therefore
 * leads, and x, y, zoom and rotation are cached reads of it.
 */
package gestures;

import android.graphics.Matrix;

/**
 * Position, zoom and rotation of an image, kept in step with its matrix (the copy of
 * gesture-views' State).
 */
public class PivotTransform {
    public static final float EPSILON = 0.001f;

    public final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    public float x;
    public float y;
    public float zoom = 1f;
    public float rotation;

    public static boolean equals(float a, float b) {
        // The tolerance is inclusive: 1.0005 equals 1.0, but 1.002 does not.
        return a >= b - EPSILON && a <= b + EPSILON;
    }

    public static boolean floatsEqual(float a, float b) {
        return equals(a, b);
    }

    public void set(PivotTransform other) {
        x = other.x;
        y = other.y;
        zoom = other.zoom;
        rotation = other.rotation;
        matrix.set(other.matrix);
    }

    public void applyTo(Matrix out) {
        out.set(matrix);
    }

    public void translate(float toX, float toY) {
        // Moves by the difference, so x becomes toX. For example, x 10 and toX 30 post a
        // translation of 20.
        matrix.postTranslate(toX - x, toY - y);
        updateFromMatrix(false, false);
    }

    public void zoomTo(float toZoom, float pivotX, float pivotY) {
        // The factor is relative to the current zoom, which must not be 0; going from zoom 2 to 3
        // posts 1.5. Scaling about a pivot also shifts the translation, so both position and zoom
        // are reread.
        matrix.postScale(toZoom / zoom, toZoom / zoom, pivotX, pivotY);
        updateFromMatrix(true, false);
    }

    /** Reads the position, and the zoom and rotation when asked, back from the matrix. */
    public void updateFromMatrix(boolean updateZoom, boolean updateRotation) {
        matrix.getValues(values);
        x = values[2];
        y = values[5];
        if (updateZoom) {
            // With scale s and rotation a, entries 1 and 4 are -s·sin a and s·cos a, so their
            // length is s.
            zoom = (float) Math.hypot(values[1], values[4]);
        }
        if (updateRotation) {
            // A 90° turn at scale 1 gives 1 and 0 in entries 3 and 4, and atan2 returns 90.
            rotation = (float) Math.toDegrees(Math.atan2(values[3], values[4]));
        }
    }
}
