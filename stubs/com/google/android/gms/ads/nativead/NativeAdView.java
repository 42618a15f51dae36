// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAdView).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The layout a native ad is shown in, told which of its views hold which asset. It adds nothing
 * of its own to what the layout shows.
 */
public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers nothing; the SDK tracks clicks and impressions on the registered asset views.
     */
    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
