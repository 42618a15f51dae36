/*
 * Builds one intermediate transform between start and end at fraction dt and writes it into
 * current. Zoom is interpolated about the pivot, rotation is interpolated with wrap-around
 * handling, and the pivot moves toward the target point by the same fraction.
 */
package view.transform;

import android.graphics.Matrix;

import gestures.PivotTransform;

public abstract class MatrixTransformer {
    public static final Matrix tempMatrix = new Matrix();
    public static final Matrix scratchMatrix = new Matrix();

    public static void applyTransform(final PivotTransform current, final PivotTransform start,
        final float px, final float py, final PivotTransform end,
        final float targetX, final float targetY, final float dt) {
        current.set(start);
        if (!PivotTransform.equals(start.zoom, end.zoom)) {
            float scale = start.zoom + (end.zoom - start.zoom) * dt;
            current.zoomTo(scale, px, py);
        }
        float angle = getDegreeRotation(start.rotation, end.rotation, dt);
        Matrix matrix = current.matrix;
        if (!Float.isNaN(angle)) {
            // Rotates by the gap between the current rotation and the interpolated angle, then
            // refreshes the cached values from the matrix.
            matrix.postRotate(-current.rotation + angle, px, py);
            current.updateFromMatrix(false, true);
        }
        matrix.postTranslate(0 + (targetX - px - 0) * dt,
                0 + (targetY - py - 0) * dt);
        current.updateFromMatrix(false, false);
    }

    private static float getDegreeRotation(float startAngle, float endAngle, float t) {
        if (Math.abs(startAngle - endAngle) <= 180f) {
            if (!PivotTransform.equals(startAngle, endAngle)) {
                return startAngle + (endAngle - startAngle) * t;
            }
        } else {
            // When the angles are more than 180 degrees apart, negative ones move into 0..360:
            // start 170 and end -170 become 170 and 190, so t of 0.5 gives 180 instead of 0.
            if (startAngle < 0) startAngle += 360f;
            if (endAngle < 0) endAngle += 360f;
            if (!PivotTransform.equals(startAngle, endAngle)) {
                return startAngle + (endAngle - startAngle) * t;
            }
        }
        return Float.NaN;
    }

}
