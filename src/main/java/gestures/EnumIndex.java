/*
 * Cannot be instantiated. indexOf hands its argument back unchanged, because the stored value
 * already is the index.
 */
package gestures;

/**
 * Index of a bounds type or fit method in the copy of gesture-views, whose values are stored as
 * their indices.
 */
public final class EnumIndex {
    private EnumIndex() {
    }

    public static int indexOf(int value) {
        return value;
    }
}
