/*
 * Holds its target as an untyped reference, so whoever runs the task must cast it according to
 * kind. The view goes to PositionAnimationTask.
 */
package gestures;

import android.view.View;

import app.ui.transition.PositionAnimationTask;

/**
 * The per-frame task of the copy of gesture-views: kind 0 animates a ViewTransformer, any other
 * kind a PositionAnimator.
 */
public final class TransformTask extends PositionAnimationTask {
    public final int kind;
    public final Object transformer;

    public TransformTask(View view, int kind, Object transformer) {
        super(view);
        this.kind = kind;
        this.transformer = transformer;
    }
}
