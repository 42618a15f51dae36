/*
 * The three PivotTransform objects and the animated value are created once and reused. bounds is
 * built on the same LayoutSpec, so layout changes reach the bounds check without rebuilding it. A
 * fling is stopped with stopScroll and ended with finishScroll, which clamps the given state and
 * optionally asks for a redraw.
 */
package gestures;

import android.graphics.PointF;
import android.view.View;
import android.widget.OverScroller;

import app.ui.transition.BoundsCalculator;
import view.transform.InterpolatedValue;

/**
 * Gesture state of one view in the copy of gesture-views (its GestureController): the current
 * transform, a fling scroller and a from/to transform animation.
 */
public class ViewTransformer {
    /**
     * Static scratch point shared by every instance. clampToBounds writes it and the next line
     * reads it, so it must be used from one thread only.
     */
    public static final PointF tempPoint = new PointF();

    public final View view;
    public final LayoutSpec layout;
    public final BoundsCalculator bounds;
    public final OverScroller scroller;
    public final InterpolatedValue animatedValue = new InterpolatedValue();
    public final PivotTransform pivot = new PivotTransform();
    public final PivotTransform from = new PivotTransform();
    public final PivotTransform to = new PivotTransform();
    /**
     * The four coordinates start as NaN, which compares unequal to every value, itself included.
     */
    public float pivotX = Float.NaN;
    public float pivotY = Float.NaN;
    public float toX = Float.NaN;
    public float toY = Float.NaN;
    public boolean animating;

    public ViewTransformer(View view, LayoutSpec layout) {
        this.view = view;
        this.layout = layout;
        this.bounds = new BoundsCalculator(layout);
        this.scroller = new OverScroller(view.getContext());
    }

    public void stopScroll() {
        scroller.forceFinished(true);
    }

    /** Brings the state back inside its bounds once a fling ends. */
    public void finishScroll(PivotTransform state, boolean notify) {
        // Bounds are recomputed for this state first, so the clamp uses limits that match its
        // current transform.
        bounds.updateBounds(state);
        bounds.clampToBounds(state.x, state.y, 0f, 0f, tempPoint);
        state.translate(tempPoint.x, tempPoint.y);
        if (notify) {
            notifyChanged();
        }
    }

    public boolean isTransforming() {
        // True while animatedValue reports unfinished; it says nothing about a running fling.
        return !animatedValue.finished;
    }

    public void invalidateView() {
        view.invalidate();
    }

    public void notifyChanged() {
        view.invalidate();
    }
}
