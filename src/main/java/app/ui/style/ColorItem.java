/*
 * Immutable holder for one parsed color int, shown as a palette swatch.
 */
package app.ui.style;

public final class ColorItem {
    public final int color;

    public ColorItem(int color) {
        this.color = color;

    }
}
