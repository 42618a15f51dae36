// Stand-in for the sticker view library com.xiaopo.flying.sticker (android-sticker-view), which no registry here serves.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Handle that removes the current sticker when released.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
