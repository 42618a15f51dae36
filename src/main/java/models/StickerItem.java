/*
 * Folder, icon and label are fixed by the constructor. fileName is not set there and stays null
 * until assigned.
 */
package models;

/**
 * A sticker category (asset folder, icon, label), or one sticker file inside such a folder.
 */
public final class StickerItem {
    public final String folder;
    public final int iconRes;
    public final String label;
    public String fileName;

    public StickerItem(String folder, int iconRes, String label) {
        this.folder = folder;
        this.iconRes = iconRes;
        this.label = label;
    }
}
