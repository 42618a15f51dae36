/*
 * Adds no state or behaviour; its constructor only forwards the view and layout to
 * ViewTransformer.
 */
package gestures;

import android.view.View;

/**
 * The pager variant of ViewTransformer in the copy of gesture-views.
 */
public class GestureTransformer extends ViewTransformer {
    public GestureTransformer(View view, LayoutSpec layout) {
        super(view, layout);
    }
}
