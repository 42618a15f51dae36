/*
 * Immutable preset. The four fields map in order to setShadowLayer's radius, x offset, y offset
 * and colour, and a radius of 0 removes the shadow layer.
 */
package model;

/**
 * A text shadow preset for TextView.setShadowLayer.
 */
public final class TextShadow {
    public final float radius;
    public final float dx;
    public final float dy;
    public final int color;

    public TextShadow(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }
}
