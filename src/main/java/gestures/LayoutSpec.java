/*
 * Plain mutable holder. Every field is public and starts at the Java default of zero or false
 * until a caller fills it. ViewTransformer hands the same instance to its BoundsCalculator, so a
 * change here is seen by both.
 */
package gestures;

/**
 * Layout of a transformed image in the copy of gesture-views (its Settings plus the controller's
 * counters): image, viewport and movement-area sizes, gravity, fit mode and zoom limits.
 */
public class LayoutSpec {
    public int imageWidth;
    public int imageHeight;
    public int contentWidth;
    public int contentHeight;
    public int viewportWidth;
    public int viewportHeight;
    public int width;
    public int height;
    public boolean swapped;
    public int swappedWidth;
    public int swappedHeight;
    public boolean hasMovementArea;
    public int movementAreaWidth;
    public int movementAreaHeight;
    public int gravity;
    public int fitMode;
    public float minScale;
    public float maxScale;
    public boolean allowScaleBeyond;
    public int visibility;
    public boolean attached;
    public int activeCount;
    public int pendingCount;

    public boolean isAttached() {
        return attached;
    }
}
