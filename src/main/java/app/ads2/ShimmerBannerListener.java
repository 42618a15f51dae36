/*
 * Hides the shimmer placeholder of an AppLovin MAX banner once the banner displays, fails to
 * display or fails to load. All other banner events are ignored. Visibility is set to GONE, but
 * the shimmer animation is not stopped.
 */
package app.ads2;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBannerListener implements MaxAdViewAdListener {
    public final ShimmerFrameLayout shimmer;

    public ShimmerBannerListener(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        shimmer.setVisibility(View.GONE);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        shimmer.setVisibility(View.GONE);
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        shimmer.setVisibility(View.GONE);
    }

    /**
     * A successful load alone leaves the shimmer visible; it is hidden only when the banner is
     * displayed.
     */
    @Override
    public final void onAdLoaded(MaxAd ad) {
    }
}
