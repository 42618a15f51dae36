/*
 * Runs once for each loaded native ad. If the screen is finishing, the ad is thrown away.
 * Otherwise the ad becomes the helper's current ad and its headline, body, call-to-action and
 * media are bound into a freshly inflated ad_unified layout. That view is then registered with the
 * ad and swapped into frame, and the shimmer is hidden.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vk.santaclauscallgreetings.R;

/**
 * Shows a loaded Google native ad in the frame in place of the shimmer placeholder. The helper
 * keeps the ad shown and destroys the one before it.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdHelper helper;
    public final ShimmerFrameLayout shimmer;
    public final Activity activity;
    public final FrameLayout frame;

    public NativeAdLoadedListener(AdHelper helper, ShimmerFrameLayout shimmer, Activity activity, FrameLayout frame) {
        this.helper = helper;
        this.shimmer = shimmer;
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the screen has closed is not shown.
        if (activity.isFinishing()) {
            nativeAd.destroy();
            return;
        }
        // The previous ad is destroyed before it is replaced, so only one native ad held by helper
        // stays alive; when there is no previous ad this step is skipped.
        if (helper.nativeAd != null) {
            helper.nativeAd.destroy();
        }
        helper.nativeAd = nativeAd;
        // Inflated with a null parent because the view is added to frame only at the end.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        // Each set...View call tells the ad SDK which child shows which asset.
        adView.setHeadlineView(headline);
        TextView body = adView.findViewById(R.id.ad_body);
        body.setText(nativeAd.getBody());
        adView.setBodyView(body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        callToAction.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(callToAction);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setMediaContent(nativeAd.getMediaContent());
        adView.setMediaView(mediaView);
        // Only video media gets lifecycle callbacks; image-only ads and ads without media skip
        // this step.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoEndCallback());
        }
        // setNativeAd comes after every asset view is registered, so the ad is bound to the
        // complete view.
        adView.setNativeAd(nativeAd);
        // Clearing frame first leaves only the newest ad view in it.
        frame.removeAllViews();
        frame.addView(adView);
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }
}
