// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdView).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A native ad view built from the binder's layout. The stand-in's ads are blank, so the layout's
 * views keep what the layout gives them.
 */
public final class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }
}
