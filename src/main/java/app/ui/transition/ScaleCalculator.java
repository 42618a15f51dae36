/*
 * Derives the minimum, fit and maximum scale for content shown in a viewport. updateScale takes
 * sizes, scale limits, fit mode and the allowScaleBeyond flag from the LayoutSpec, and the
 * rotation from the PivotTransform. It computes a fit scale for the fit mode, then reconciles it
 * with the limits. Afterwards minScale ≤ fitScale ≤ maxScale always holds.
 */
package app.ui.transition;

import android.graphics.Matrix;
import android.graphics.RectF;

import gestures.EnumIndex;
import gestures.LayoutSpec;
import gestures.PivotTransform;

/**
 * Calculates the content scalar factor of a transform target.
 */
public final class ScaleCalculator {

    public static final Matrix matrix = new Matrix();

    public static final RectF tempRect = new RectF();

    /**
     * 适用于当前变换的最小缩放因子。
     *
     * @see #fitScale
     */
    public float minScale;

    /**
     * 应用于当前变换的中心缩放因子。
     *
     * @see #minScale
     * @see #maxScale
     */
    public float fitScale;

    /**
     * 适用于当前变换的最大缩放因子。
     *
     * @see #fitScale
     */
    public float maxScale;

    public final LayoutSpec state;

    public ScaleCalculator(LayoutSpec state) {
        this.state = state;
    }

    /**
     * 根据制约因素分析以下比例因子：<br>
     * <ul>
     *     <li>{@link PivotTransform#rotation}</li>
     *     <li>{@link LayoutSpec#minScale}</li>
     *     <li>{@link LayoutSpec#maxScale}</li>
     * </ul>
     */
    public final void updateScale(PivotTransform pivot) {
        float contentWidth = state.contentWidth;
        float contentHeight = state.contentHeight;
        // When the layout marks its dimensions as swapped, the swapped viewport size replaces
        // width and height.
        float viewportWidth = state.swapped ? state.swappedWidth : state.width;
        float viewportHeight = state.swapped ? state.swappedHeight : state.height;

        // A zero size would make a ratio infinite or undefined, so that case sets all three scales
        // to 1 instead.
        if (contentWidth != 0.0F && contentHeight != 0.0F && viewportWidth != 0.0F && viewportHeight != 0.0F) {
            minScale = state.minScale;
            maxScale = state.maxScale;

            /*
             * To calculate the entire centered zoom factor,
             * first convert the rectangle of the content
             * and viewport size to the transform coordinate system.
             */
            float degrees = pivot.rotation;
            // In fit mode 4 the viewport is turned by -rotation; otherwise the content is turned
            // by rotation. For example, 2000 by 1000 content rotated 90 degrees is fitted as 1000
            // by 2000.
            if (!PivotTransform.floatsEqual(degrees, 0.0F)) {
                RectF tempRect = ScaleCalculator.tempRect;
                Matrix matrix = ScaleCalculator.matrix;

                if (state.fitMode == 4) {
                    matrix.setRotate(-degrees);

                    tempRect.set(0.0F, 0.0F, viewportWidth, viewportHeight);
                    matrix.mapRect(tempRect);

                    viewportWidth = tempRect.width();
                    viewportHeight = tempRect.height();
                } else {
                    matrix.setRotate(degrees);
                    tempRect.set(0.0F, 0.0F, contentWidth, contentHeight);
                    matrix.mapRect(tempRect);

                    contentWidth = tempRect.width();
                    contentHeight = tempRect.height();
                }
            }

            // Index 0 fits width, 1 fits height, 2 takes the smaller ratio so all content fits, 3
            // the larger so the viewport is covered, and any other index uses minScale or 1. For a
            // 1080 by 1920 viewport and 2000 by 1000 content, index 2 gives min(0.54, 1.92) = 0.54
            // and index 3 gives 1.92.
            int fitMode = EnumIndex.indexOf(state.fitMode);
            if (fitMode != 0) {
                if (fitMode == 1) {
                    fitScale = viewportHeight / contentHeight;

                } else {
                    if (fitMode == 2) {

                        fitScale = Math.min(viewportWidth / contentWidth, viewportHeight / contentHeight);

                    } else if (fitMode == 3) {
                        fitScale = Math.max(viewportWidth / contentWidth, viewportHeight / contentHeight);

                    } else {

                        float fitScale = this.minScale;
                        this.fitScale = fitScale > 0.0F ? fitScale : 1.0F;
                    }
                }

            } else {
                fitScale = viewportWidth / contentWidth;
            }

            // A non-positive limit counts as unset and takes the fit scale's value.
            if (minScale <= 0.0F) minScale = fitScale;
            if (maxScale <= 0.0F) maxScale = fitScale;

            // allowScaleBeyond decides which side gives way. With limits 2 to 4 and fit 0.54, fit
            // becomes 2 when it is false, while minScale drops to 0.54 when it is true.
            if (fitScale > maxScale) {
                if (state.allowScaleBeyond) {
                    maxScale = fitScale;
                } else {
                    fitScale = maxScale;
                }
            }

            // Restores minScale ≤ maxScale before the last check, so a fit raised to minScale
            // cannot end above maxScale.
            if (minScale > maxScale) {
                minScale = maxScale;
            }

            if (fitScale < minScale) {
                if (state.allowScaleBeyond) {
                    minScale = fitScale;
                } else {
                    fitScale = minScale;
                }
            }
        } else {
            fitScale = maxScale = minScale = 1.0F;
        }
    }

}
