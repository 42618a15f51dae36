package app.ads2;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the shimmer placeholder when a load ends. Kind 0 also forwards both events to AdListener
 * and hides on success, while other kinds hide only on failure.
 */
public final class ShimmerAdListener extends AdListener {
    public final int kind;
    public final ShimmerFrameLayout shimmer;

    public ShimmerAdListener(ShimmerFrameLayout shimmerView, int kind) {
        this.kind = kind;
        this.shimmer = shimmerView;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int kind = this.kind;
        ShimmerFrameLayout shimmer = this.shimmer;
        switch (kind) {
            case 0: {
                super.onAdFailedToLoad(error);
                shimmer.stopShimmer();
                // GONE rather than INVISIBLE, so the placeholder stops taking layout space.
                shimmer.setVisibility(View.GONE);
                break;
            }
            default: {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        int kind = this.kind;
        ShimmerFrameLayout shimmer = this.shimmer;
        switch (kind) {
            case 0: {
                super.onAdLoaded();
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                break;
            }
            default: {
                super.onAdLoaded();
                break;
            }
        }
    }
}
