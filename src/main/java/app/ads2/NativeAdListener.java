/*
 * Handles AppLovin MAX native load results for a NativeAdHolder. Whether the load succeeds or
 * fails, it stops and hides the shimmer. On success it also replaces the container's contents with
 * the loaded ad view.
 */
package app.ads2;

import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class NativeAdListener extends MaxNativeAdListener {
    public final FrameLayout container;
    public final NativeAdHolder holder;

    public NativeAdListener(NativeAdHolder holder, FrameLayout container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        NativeAdHolder holder = this.holder;
        ShimmerFrameLayout shimmer = holder.shimmer;
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
        NativeAdHolder holder = this.holder;
        ShimmerFrameLayout shimmer = holder.shimmer;
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);

        // Destroys the previously held ad before recording the new one, so each holder keeps at
        // most one loaded ad.
        MaxAd currentAd = holder.currentAd;
        if (currentAd != null) {
            MaxNativeAdLoader loader = holder.loader;
            loader.destroy(currentAd);
        }

        holder.currentAd = ad;
        FrameLayout containerView = this.container;
        // Removing all views first leaves exactly one ad view in the container. It also detaches
        // the same view instance if it is reused, since adding a view that already has a parent
        // throws IllegalStateException.
        containerView.removeAllViews();
        containerView.addView(adView);
    }
}
