// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.MediaView).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

/**
 * Shows a native ad's media. The stand-in's ads have no media, so it stays empty.
 */
public final class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the content; the SDK's MediaView displays it.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
