/*
 * Builds and loads an AppLovin MAX native ad as soon as it is constructed, using the unit id
 * stored under APPLOVIN_NATIVE. A view binder maps the title, body, icon, media and call-to-action
 * views of the ad_unified_applovin layout. The loader renders into that view, and NativeAdListener
 * then swaps it into the container and hides the shimmer. The loader and currentAd fields are
 * shared with the listener, which uses them to destroy the previous ad.
 */
package app.ads2;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.vk.santaclauscallgreetings.R;

import app.callbacks.NativeAdRevenueListener;
import prefs.PrefsUtil;

public final class NativeAdHolder {
    public MaxNativeAdLoader loader;
    public final ShimmerFrameLayout shimmer;
    public MaxNativeAdView adView;
    public MaxAd currentAd;

    public NativeAdHolder(Context context, FrameLayout container, ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;

        String unitId = PrefsUtil.getString(context, "APPLOVIN_NATIVE", "");
        // Without a unit id, loader, adView and currentAd stay null, and the shimmer is left
        // untouched.
        if (unitId.equals("")) {
            return;
        }

        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.ad_unified_applovin)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        MaxNativeAdView adView = new MaxNativeAdView(binder, context);
        this.adView = adView;

        String nativeUnitId = "" + PrefsUtil.getString(context, "APPLOVIN_NATIVE", "");
        MaxNativeAdLoader loader = new MaxNativeAdLoader(nativeUnitId, context);
        this.loader = loader;
        // Revenue events from this loader go to NativeAdRevenueListener.
        loader.setRevenueListener(new NativeAdRevenueListener(14));

        MaxNativeAdListener listener = new NativeAdListener(this, container);
        loader.setNativeAdListener(listener);

        // The pre-built view is passed in so the loaded ad renders into it; the listener later
        // receives this view to place in the container.
        loader.loadAd(adView);
    }
}
