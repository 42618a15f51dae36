// Stand-in for the sticker view library com.xiaopo.flying.sticker (android-sticker-view), which no registry here serves.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * A handle drawn at one corner of the current sticker (gravity 0 left-top, 1 right-top, 2
 * left-bottom, 3 right-bottom); iconEvent says what touching it does.
 */
public class BitmapStickerIcon {
    public final Drawable drawable;
    public final int gravity;
    public StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }
}
