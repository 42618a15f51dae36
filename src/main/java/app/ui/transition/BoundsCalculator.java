/*
 * Works out the range within which a transform's position point may move, and clamps points into
 * that range. updateBounds derives bounds from the LayoutSpec's viewport, fit mode and gravity and
 * from the PivotTransform, and records rotation and pivot. clampToBounds then reads those values,
 * so it gives meaningful results only after updateBounds has run. Before that, bounds is all zeros
 * and rotation is zero, so every point clamps to the origin widened by the margins. The static
 * scratch objects are shared by every instance, so calls must stay on one thread.
 */
package app.ui.transition;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import gestures.EnumIndex;
import gestures.LayoutSpec;
import gestures.PivotTransform;
import view.transform.GravityLayout;

/**
 * Calculates the boundary of a transform target with the specified gravity.
 */
public final class BoundsCalculator {

    /**
     * Scratch objects (this and the four statics below) are reused by both methods and by every
     * instance, which avoids allocation per call but lets overlapping calls overwrite each other.
     */
    public static final Matrix matrix = new Matrix();

    public static final float[] pointBuffer = new float[2];

    public static final Point tempPoint = new Point();

    public static final Rect tempRect = new Rect();

    public static final RectF tempRectF = new RectF();

    public final LayoutSpec position;

    /**
     * Allowed range for the position point, expressed in the frame rotated back by rotation around
     * pivotX, pivotY. Every branch of updateBounds rewrites all four sides.
     */
    public final RectF bounds = new RectF();

    /**
     * Rotation of the bounds around {@link #pivotX}, {@link #pivotY}; zero unless the fit mode is 4.
     */
    public float rotation;

    /**
     * X of the rotation center.
     */
    public float pivotX;

    /**
     * Y of the rotation center.
     */
    public float pivotY;

    public BoundsCalculator(LayoutSpec position) {
        this.position = position;
    }

    /**
     * Given an arbitrary point in the view's coordinate system.
     * Returns a point inside the bounds.
     *
     * @param x The X position of the original point
     * @param y the Y position of the original point
     * @param marginX The left and right margins that are allowed to exceed the bounds.
     * @param marginY The top and bottom margins that are allowed to exceed the bounds.
     * @param out The point used to receive the result.
     */
    public final void clampToBounds(float x, float y, float marginX, float marginY, PointF out) {
        float[] points = pointBuffer;

        points[0] = x;
        points[1] = y;

        float currentRotation = rotation;

        // The point is first rotated by -rotation so it can be compared with the axis-aligned
        // bounds; with zero rotation this step and the matching one after clamping are skipped.
        if (currentRotation != 0.0F) {
            matrix.setRotate(-currentRotation, pivotX, pivotY);
            matrix.mapPoints(points);
        }

        float pointX = points[0];

        RectF bounds = this.bounds;
        float comparingLeft = bounds.left - marginX;
        float comparingRight = bounds.right + marginX;
        // Each axis is clamped separately. For example, with bounds.left 0, bounds.right 100 and
        // marginX 10, x = 120 becomes 110 and x = -30 becomes -10.
        points[0] = Math.max(comparingLeft, Math.min(pointX, comparingRight));

        points[1] = Math.max(bounds.top - marginY, Math.min(points[1], bounds.bottom + marginY));

        currentRotation = rotation;
        if (currentRotation != 0.0F) {
            // Rotating by +rotation undoes the earlier mapping, so out is back in the caller's
            // coordinate system.
            matrix.setRotate(currentRotation, pivotX, pivotY);
            matrix.mapPoints(points);
        }

        out.set(points[0], points[1]);
    }

    /**
     * Updates bounds according to the specified constraints.
     */
    public final void updateBounds(PivotTransform pivot) {
        RectF contentBounds = tempRectF;

        LayoutSpec position = this.position;
        Rect viewport = tempRect;
        GravityLayout.applyGravity(position, viewport);

        contentBounds.set(viewport);

        /*
         * Calculates the bounds in the transformed coordinate system.
         */
        {
            int fitMode = position.fitMode;
            Matrix matrix = this.matrix;

            // Only fit mode 4 keeps a rotation. The content rectangle is turned by -rotation
            // around its own center, and that rotation and center are stored for clampToBounds;
            // any other mode zeroes them so clamping does no rotation.
            if (fitMode == 4) {
                rotation = pivot.rotation;
                pivotX = contentBounds.centerX();
                pivotY = contentBounds.centerY();

                if (!PivotTransform.floatsEqual(rotation, 0.0f)) {
                    matrix.setRotate(-rotation, pivotX, pivotY);
                    matrix.mapRect(contentBounds);
                }

            } else {
                rotation = 0.0f;
                pivotY = 0.0f;
                pivotX = 0.0f;
            }

            pivot.applyTo(matrix);
            if (!PivotTransform.floatsEqual(rotation, 0.0f)) {
                matrix.postRotate(-rotation, pivotX, pivotY);
            }

            GravityLayout.applyMatrixGravity(matrix, position, viewport);

            float viewportWidth = (float) viewport.width();
            float viewportHeight = (float) viewport.height();

            int gravity = EnumIndex.indexOf(position.gravity);
            RectF bounds = this.bounds;
            float[] buffer = pointBuffer;

            if (gravity != 0) {
                // Index 1: an axis smaller than the viewport gets [content.left - (viewport -
                // content), content.left]; an axis at least as large gets [content.left,
                // content.right - viewport].
                if (gravity == 1) {
                    if (contentBounds.width() < viewportWidth) {
                        bounds.left = contentBounds.left - (viewportWidth - contentBounds.width());
                        bounds.right = contentBounds.left;
                    } else {
                        bounds.left = contentBounds.left;
                        bounds.right = contentBounds.right - viewportWidth;
                    }

                    if (contentBounds.height() < viewportHeight) {
                        bounds.top = contentBounds.top - (viewportHeight - contentBounds.height());
                        bounds.bottom = contentBounds.top;
                    } else {
                        bounds.top = contentBounds.top;
                        bounds.bottom = contentBounds.bottom - viewportHeight;
                    }

                } else if (gravity == 2) {
                    // Index 2 spans from one viewport length before the content's start up to the
                    // content's end.
                    bounds.left = contentBounds.left - viewportWidth;
                    bounds.right = contentBounds.right;
                    bounds.top = contentBounds.top - viewportHeight;
                    bounds.bottom = contentBounds.bottom;

                } else if (gravity == 3) {
                    Point gravityPoint = tempPoint;

                    // Index 3 anchors the range to the gravity point, rotated into the same
                    // unrotated frame as the bounds. The range is one viewport length ending at
                    // that point.
                    GravityLayout.computeGravityPosition(position, gravityPoint);

                    buffer[0] = (float) gravityPoint.x;
                    buffer[1] = (float) gravityPoint.y;

                    if (!PivotTransform.floatsEqual(rotation, 0.0f)) {
                        matrix.setRotate(-rotation, pivotX, pivotY);
                        matrix.mapPoints(buffer);
                    }

                    bounds.left = buffer[0] - viewportWidth;
                    bounds.right = buffer[0];
                    bounds.top = buffer[1] - viewportHeight;
                    bounds.bottom = buffer[1];

                } else {
                    // Any other gravity index sets the same fixed limit on both axes and in both
                    // directions.
                    float limitWidth = 5.368709E08F;
                    float limitHeight = 5.368709E08F;

                    bounds.set(-limitWidth, -limitHeight, limitWidth, limitHeight);
                }

            } else {
                // Index 0: content 800 wide at left 100 in a 1000 wide viewport gives bounds.left
                // = 100 - 200 = -100 and bounds.right = 100. An axis that is not smaller collapses
                // to the single value viewport.left or viewport.top.
                if (contentBounds.width() < viewportWidth) {
                    bounds.left = contentBounds.left - (viewportWidth - contentBounds.width());
                    bounds.right = contentBounds.left;
                } else {
                    bounds.left = bounds.right = viewport.left;
                }

                if (contentBounds.height() < viewportHeight) {
                    bounds.top = contentBounds.top - (viewportHeight - contentBounds.height());
                    bounds.bottom = contentBounds.top;
                } else {
                    bounds.top = bounds.bottom = viewport.top;
                }
            }

            // Outside fit mode 4, the range shifts by how far the pivot matrix moves the content's
            // top-left corner relative to the mapped origin. For a matrix that only rotates 90
            // degrees about the origin, 200 by 100 content maps to left -100, top 0 while the
            // origin stays at 0,0, so bounds move right by 100.
            if (position.fitMode != 4) {
                matrix.set(pivot.matrix);

                contentBounds.set(0.0f, 0.0f, position.contentWidth, position.contentHeight);
                matrix.mapRect(contentBounds);

                buffer[0] = 0.0f;
                buffer[1] = 0.0f;
                matrix.mapPoints(buffer);

                bounds.offset(buffer[0] - contentBounds.left, buffer[1] - contentBounds.top);
            }
        }
    }

}
