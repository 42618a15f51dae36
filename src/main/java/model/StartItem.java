/*
 * Immutable: the three fields are final and set once by the constructor, so a tile's icon, label
 * and key never change after it is built.
 */
package model;

/**
 * One tile of the home screen's grid: its icon, its label and the key that picks its screen.
 */
public final class StartItem {
    public final int iconRes;
    public final String name;
    public final String key;

    public StartItem(int iconRes, String name, String key) {
        this.iconRes = iconRes;
        this.name = name;
        this.key = key;
    }
}
