/*
 * start copies the starting transform into the host and sets state to run from the current
 * progress up to 1, timed from the elapsed-realtime clock. Nothing in this class advances state or
 * changes progress.
 */
package animation;

import android.os.SystemClock;

import gestures.PivotTransform;
import gestures.ViewTransformer;
import view.transform.InterpolatedValue;

/**
 * Enter/exit position animation of the copy of gesture-views (its ViewPositionAnimator): progress
 * runs from 0 to 1.
 */
public class PositionAnimator {
    public final ViewTransformer host;
    public final InterpolatedValue state = new InterpolatedValue();
    public float progress;
    public boolean pendingEnd;
    public boolean running;

    public PositionAnimator(ViewTransformer host) {
        this.host = host;
    }

    public static void checkState() {
    }

    /** Starts from the given state, animating progress up to 1. */
    public void start(PivotTransform from, float scale) {
        host.from.set(from);
        running = true;
        // Starting from the current progress rather than 0 lets a restart continue from where it
        // was, e.g. progress 0.4 runs from 0.4 to 1.
        state.startValue = progress;
        state.endValue = 1f;
        state.startTime = SystemClock.elapsedRealtime();
        state.finished = false;
    }
}
