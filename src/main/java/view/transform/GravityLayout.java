package view.transform;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import gestures.LayoutSpec;

/**
 * A reusable class for applying gravity to rectangular objects.
 *
 */
public abstract class GravityLayout {
  /**
   * These scratch objects are static and unsynchronized, so every method here must be called from
   * a single thread.
   */
  public static final Matrix tempMatrix = new Matrix();
  public static final RectF tempRectF = new RectF();
  public static final Rect tempRect = new Rect();
  public static final Rect scratchRect = new Rect();

  /**
   * Maps the image rectangle through matrix, rounds its size, and places that box inside the
   * viewport using layout.gravity.
   */
  public static void applyMatrixGravity(final Matrix matrix,
      final LayoutSpec layout, final Rect anchor) {
    tempRectF.set(0, 0, layout.imageWidth, layout.imageHeight);
    matrix.mapRect(tempRectF);
    int width = Math.round(tempRectF.width());
    int height = Math.round(tempRectF.height());
    applyGravity(layout.gravity, width, height, layout.viewportWidth, layout.viewportHeight, anchor);
  }

  /**
   * Places the movement area when the layout has one. Otherwise the box is viewport-sized, so the
   * anchor fills the whole viewport.
   */
  public static void applyGravity(LayoutSpec layout, Rect anchor) {
    boolean hasArea = layout.hasMovementArea;
    applyGravity(layout.gravity,
        hasArea ? layout.movementAreaWidth : layout.viewportWidth,
        hasArea ? layout.movementAreaHeight : layout.viewportHeight,
        layout.viewportWidth, layout.viewportHeight, anchor);
  }

  /**
   * Applies a gravity to a box (specified by boxWidth and boxHeight) placed inside a window
   * (specified by winWidth and winHeight), writing the result to anchor.
   */
  private static void applyGravity(
      int gravity, int boxWidth, int boxHeight, int winWidth, int winHeight, Rect anchor) {
    tempRect.set(0, 0, winWidth, winHeight);
    Gravity.apply(gravity, boxWidth, boxHeight, tempRect, anchor);
  }

  /**
   * Computes the gravity point of a layout's area.
   */
  public static void computeGravityPosition(final LayoutSpec layout, final Point out) {
    // First puts the area's rectangle in scratchRect. Applying the same gravity to a zero-size box
    // then picks a point on it; for example, center gravity gives its middle.
    applyGravity(layout, scratchRect);
    int gravity = layout.gravity;
    Gravity.apply(gravity, 0, 0, scratchRect, tempRect);
    out.x = tempRect.left;
    out.y = tempRect.top;
  }
}
