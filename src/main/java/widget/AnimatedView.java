/*
 * Lets callers reach a view's PositionAnimator without knowing the view's class.
 */
package widget;

import animation.PositionAnimator;

/**
 * A view with a position animator (the copy of gesture-views' AnimatorView).
 */
public interface AnimatedView {
    PositionAnimator getPositionAnimator();
}
