/*
 * Drives one frame of a transform animation and reposts itself while there is more to do. run
 * casts itself to TransformTask, so the running object must be one, and its kind picks the work.
 * Kind 0 advances a ViewTransformer's fling and its animated transform between from and to. Any
 * other kind advances a PositionAnimator and settles its pending end. A frame that changed
 * something removes any queued copy of this task from the view, then posts it again about 10 ms
 * later on the animation timeline, so at most one copy stays queued.
 */
package app.ui.transition;

import android.graphics.PointF;
import android.view.View;
import android.widget.OverScroller;

import animation.PositionAnimator;
import gestures.LayoutSpec;
import gestures.PivotTransform;
import gestures.TransformTask;
import gestures.ViewTransformer;
import view.transform.InterpolatedValue;
import view.transform.MatrixTransformer;

public abstract class PositionAnimationTask implements Runnable {

    public final View view;

    public PositionAnimationTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        boolean doInvalidate;
        TransformTask task = (TransformTask) this;
        switch (task.kind) {
            case 0:
                doInvalidate = true;
                ViewTransformer taskTransformer = (ViewTransformer) task.transformer;
                {
                    if (!taskTransformer.scroller.isFinished()) {
                        OverScroller scroller = taskTransformer.scroller;
                        int prevX = scroller.getCurrX();
                        int prevY = scroller.getCurrY();

                        if (scroller.computeScrollOffset()) {
                            int newX = scroller.getCurrX();
                            int newY = scroller.getCurrY();

                            // The fling moves the pivot by the scroller's step since the last
                            // frame, not to an absolute position. For example, scroller x going
                            // from 300 to 340 adds 40 to pivot.x.
                            int dx = newX - prevX;
                            int dy = newY - prevY;

                            PivotTransform pivot = taskTransformer.pivot;
                            float oldPivotX = pivot.x;
                            float oldPivotY = pivot.y;

                            float pivotX = oldPivotX + (float) dx;
                            float pivotY = oldPivotY + (float) dy;

                            // Clamp the scrolled position to the allowed bounds
                            if (taskTransformer.layout.activeCount <= 0) {
                                PointF pointF = ViewTransformer.tempPoint;

                                // Zero margins mean no overshoot is allowed. The clamp is skipped
                                // while layout.activeCount is above 0, which TransitionState.enter
                                // raises.
                                taskTransformer.bounds.clampToBounds(pivotX, pivotY, 0.0f, 0.0f, pointF);

                                pivotX = pointF.x;
                                pivotY = pointF.y;
                            }

                            pivot.translate(pivotX, pivotY);

                            // If clamping left the pivot where it was, the fling has reached the
                            // bounds and is stopped rather than left running without effect.
                            if (PivotTransform.floatsEqual(oldPivotX, pivotX) && PivotTransform.floatsEqual(oldPivotY, pivotY)) {
                                taskTransformer.stopScroll();
                            }

                            doInvalidate = true;
                        } else {
                            doInvalidate = false;
                        }

                        // Checked again after computeScrollOffset, so the frame that ends the
                        // fling also finishes the scroll on the pivot and invalidates the view.
                        if (scroller.isFinished()) {
                            taskTransformer.finishScroll(taskTransformer.pivot, true);
                            taskTransformer.invalidateView();
                        }
                    } else {
                        doInvalidate = false;
                    }
                }

                // The animated transform is stepped in the same frame as the fling; percent is the
                // interpolated progress after update.
                if (taskTransformer.isTransforming()) {
                    InterpolatedValue value = taskTransformer.animatedValue;
                    value.update();
                    float percent = value.currentValue;

                    // Explicit pivot and target coordinates are used only when all four are set.
                    // NaN in any of them falls back to the from and to transforms' own x and y.
                    if (!Float.isNaN(taskTransformer.pivotX) && !Float.isNaN(taskTransformer.pivotY) && !Float.isNaN(taskTransformer.toX) && !Float.isNaN(taskTransformer.toY)) {
                        MatrixTransformer.applyTransform(taskTransformer.pivot, taskTransformer.from, taskTransformer.pivotX, taskTransformer.pivotY, taskTransformer.to, taskTransformer.toX, taskTransformer.toY, percent);
                    } else {
                        PivotTransform pivot = taskTransformer.pivot;
                        PivotTransform from = taskTransformer.from;
                        float fromX = from.x;
                        float fromY = from.y;
                        PivotTransform to = taskTransformer.to;
                        float toX = to.x;
                        float toY = to.y;
                        MatrixTransformer.applyTransform(pivot, from, fromX, fromY, to, toX, toY, percent);
                    }
                    doInvalidate = true;

                    // Once the transform is done, pivotX and pivotY go back to NaN, so a later
                    // animation uses the fallback unless new coordinates are set.
                    if (!taskTransformer.isTransforming()) {
                        taskTransformer.animating = false;
                        taskTransformer.pivotX = Float.NaN;
                        taskTransformer.pivotY = Float.NaN;
                        taskTransformer.invalidateView();
                    }
                }

                if (doInvalidate) {
                    taskTransformer.notifyChanged();
                }
                break;

            default:
                PositionAnimator animator = (PositionAnimator) task.transformer;

                // A finished state ends the repost chain: this run posts nothing further.
                if (animator.state.finished) {
                    // Already settled, nothing to repost.
                    doInvalidate = false;
                } else {
                    // Update the interpolated value.
                    animator.state.update();
                    // Update the normalized progress value.
                    animator.progress = animator.state.currentValue;
                    // If the current state is finished
                    // and an End is pending, handle it.
                    if (animator.state.finished && animator.pendingEnd) {
                        // Pending End is handled, reset the related flag.
                        animator.pendingEnd = false;

                        ViewTransformer host = animator.host;
                        LayoutSpec layout = host.layout;

                        // Both counters drop by one, so the fling branch can clamp again once
                        // activeCount reaches 0. pendingEnd is cleared before this, so the end is
                        // handled once.
                        layout.activeCount--;
                        layout.pendingCount--;

                        host.finishScroll(host.pivot, true);
                    }

                    // Still animating, post the next frame.
                    doInvalidate = true;
                }
                break;
        }
        // A frame in which the animator just finished still reposts once; the next run sees
        // state.finished and stops.
        if (doInvalidate) {
            view.removeCallbacks(this);
            view.postOnAnimationDelayed(this, 10);
        }
    }

}
