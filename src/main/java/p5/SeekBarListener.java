package p5;

/**
 * Marks the photo editor's listener; it declares no calls of its own.
 */
public interface SeekBarListener {
}
