/*
 * Used inside a GestureDetector. onDown claims every gesture so the detector keeps sending events,
 * and onFling acts only on a fling that is mostly vertical.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.ads.SwipeTouchListener;

/**
 * Tells the incoming call's swipes apart: a fling upwards answers the call, a fling downwards
 * declines it. Sideways flings do nothing.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SwipeTouchListener listener;

    public SwipeGestureListener(SwipeTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Must return true, or the detector never sees the rest of the gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Vertical speed must be at least the horizontal speed, e.g. velocityX 500 with velocityY
        // 300 is ignored; e1 can be null when the down event was not seen.
        if (e1 == null || Math.abs(velocityY) < Math.abs(velocityX)) {
            return false;
        }
        // Screen y grows downward, so a smaller end y means an upward swipe.
        if (e2.getY() < e1.getY()) {
            listener.openCallScreen();
        } else {
            listener.endCall();
        }
        return true;
    }
}
