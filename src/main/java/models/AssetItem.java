/*
 * Holds only the file name, a mutable field that is null until set.
 */
package models;

/**
 * One image file of an asset folder (frames or overlays).
 */
public final class AssetItem {
    public String fileName;
}
