/*
 * Holds a single file path string that never changes.
 */
package app.models;

/**
 * One saved creation; path may be null when it could not be resolved.
 */
public final class ImageItem {
    public final String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
