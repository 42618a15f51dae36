/*
 * Tracks one enter/exit transition on an AnimatedView and keeps the host layout's activeCount in
 * step with it. enter starts the view's PositionAnimator from the host pivot and raises the count.
 * exit lowers the count again when a transition was under way, then resets the transform fields to
 * identity. canAnimate gates both starts.
 */
package app.ui.transition;

import android.graphics.Point;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import animation.PositionAnimator;
import gestures.LayoutSpec;
import gestures.ViewTransformer;
import widget.AnimatedView;

public final class TransitionState {

    public static final RectF tempRect = new RectF();

    public static final Point tempPoint = new Point();

    public final AnimatedView view;

    public final ViewTransformer host;

    public boolean animated;

    public boolean entering;

    public boolean exiting;
    public final float minDistance;

    public boolean entered;

    public boolean ended;

    public boolean cancelled;

    public float scale = 1.0F;

    public float rotation;

    public float translateX;

    public float translateY;

    public float pivotX;

    public float pivotY;

    public float alpha = 1.0F;

    public TransitionState(View view, ViewTransformer host) {
        this.host = host;
        // A view that is not an AnimatedView is stored as null, which makes canAnimate false and
        // enter a no-op.
        this.view = view instanceof AnimatedView ? (AnimatedView) view : null;
        // 30 dp in pixels; for example, 60 px at density 2.0.
        this.minDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, view.getContext().getResources().getDisplayMetrics());
    }

    public final boolean canAnimate() {
        LayoutSpec layout = host.layout;
        AnimatedView animatedView = view;
        // An unattached layout counts as visibility 4 and so never animates; an animator that is
        // already running also blocks a new start.
        if ((layout.isAttached() ? layout.visibility : 4) != 4 && animatedView != null && !animatedView.getPositionAnimator().running) {
            return true;
        }
        return false;
    }

    public final void exit() {
        if (isAnimating()) {
            // Balances the increment in enter. It runs only while entering or exiting is set, and
            // both are cleared below, so a second exit does not lower the count again.
            host.layout.activeCount--;

            PositionAnimator animator = view.getPositionAnimator();
            if (!animator.pendingEnd && canAnimate()) {
                // Exit is refused while the animator's progress is below 0.75. From there up to 1,
                // the animator first runs on to 1.
                if (animator.progress < 0.75F) {
                    throw new IllegalStateException("You should call enter(...) before calling exit(...)");
                }

                if (animator.progress < 1.0F) {
                    PositionAnimator.checkState();
                    animator.start(host.pivot, this.scale);
                }
            }
        }
        // Unless the progress check above throws, these resets run whether or not a transition was
        // active; entered, cancelled and animated keep their values.
        this.entering = false;
        this.exiting = false;
        this.ended = false;
        this.scale = 1.0F;
        this.rotation = 0.0F;
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.alpha = 1.0F;
    }

    public final boolean isAnimating() {
        return this.entering || this.exiting;
    }

    public final void enter() {
        // When animation is not possible, enter does nothing and leaves all state unchanged.
        // Otherwise the animator starts and this state counts as entering until exit.
        if (!this.canAnimate()) {
            return;
        }

        this.view.getPositionAnimator().start(this.host.pivot, this.scale);
        this.view.getPositionAnimator().getClass();
        PositionAnimator.checkState();
        this.host.layout.activeCount++;
        this.entering = true;
    }
}
