package view.clip;

/**
 * A view that can be clipped (the copy of gesture-views' ClipView).
 */
public interface Clippable {
}
