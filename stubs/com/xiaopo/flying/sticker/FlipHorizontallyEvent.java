// Stand-in for the sticker view library com.xiaopo.flying.sticker (android-sticker-view), which no registry here serves.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Handle that mirrors the current sticker left to right when released.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker(StickerView.FLIP_HORIZONTALLY);
    }
}
