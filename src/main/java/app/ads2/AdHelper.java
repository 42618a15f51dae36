/*
 * Holds the app's Google Mobile Ads state, which the load and full-screen callbacks write back
 * into: the current interstitial and rewarded ads and the pending-reward flag. Ad unit ids are
 * read from PrefsUtil keys, and an empty interstitial or native id means that format is skipped.
 * Construction preloads an interstitial when IS_GOOGLE_INTERSTITIAL is set. After that, dismiss
 * and failure callbacks chain the next loads.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vk.santaclauscallgreetings.App;

import prefs.PrefsUtil;

public final class AdHelper {
    /**
     * This is the App context, so interstitials are loaded without an activity.
     */
    public final Context context;
    public NativeAd nativeAd;
    /**
     * Set by InterstitialLoadCallback when a load succeeds, and nulled on dismissal, on a failed
     * show or on a failed load. Null means there is nothing to show.
     */
    public InterstitialAd interstitialAd;
    /**
     * Must be an ImageEditorActivity whenever a reward is granted, because AdFullScreenCallback
     * casts it to that type.
     */
    public RewardAdListener rewardListener;
    public final AdRequest interstitialRequest;
    public final AdRequest rewardedRequest;
    /**
     * Set when a rewarded load succeeds and nulled on dismissal or on a failed load.
     */
    public RewardedAd rewardedAd;
    /**
     * When true, the next rewarded dismissal calls onRewardGranted and then resets this flag to
     * false.
     */
    public boolean rewardPending;
    public AdView adView;

    public AdHelper(App context) {
        this.context = context;

        // The interstitial and rewarded loads each reuse one request built here.
        this.interstitialRequest = new AdRequest.Builder().build();

        this.rewardedRequest = new AdRequest.Builder().build();

        boolean interstitialFlag = PrefsUtil.getBoolean(context, "IS_GOOGLE_INTERSTITIAL");
        if (interstitialFlag) {
            loadInterstitial();
        }
    }

    public final void loadInterstitial() {
        Context ctx = this.context;
        String key = "ADX_INTERSTITIAL";
        String defaultValue = "";
        String unitId = PrefsUtil.getString(ctx, key, defaultValue);
        // An empty id means the unit is not configured, so the method returns without loading and
        // no callback fires.
        if (unitId.equals("")) {
            return;
        }
        String adUnitId = PrefsUtil.getString(ctx, key, defaultValue);
        InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
        InterstitialAd.load(ctx, adUnitId, this.interstitialRequest, callback);
    }

    public final void loadNativeAd(Activity activity, FrameLayout frameLayout, ShimmerFrameLayout shimmer) {
        // The shimmer starts before the id check, and nothing in this method stops it on the early
        // return.
        shimmer.startShimmer();
        String adUnitId = "ADX_NATIVE";
        String defaultValue = "";
        String configuredAdUnit = PrefsUtil.getString(activity, adUnitId, defaultValue);
        if (configuredAdUnit.equals("")) {
            return;
        }
        String nativeAdUnitId = PrefsUtil.getString(activity, adUnitId, defaultValue);
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(activity, nativeAdUnitId);
        // The listener receives the shimmer, activity and container it needs to place the loaded
        // ad.
        NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, shimmer, activity, frameLayout);
        loaderBuilder.forNativeAd(loadedListener);
        // Video in native ads starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        loaderBuilder.withNativeAdOptions(adOptions);
        // Kind 1 hides the shimmer on a failed load only.
        AdListener adListener = new ShimmerAdListener(shimmer, 1);
        loaderBuilder.withAdListener(adListener);
        AdLoader loader = loaderBuilder.build();
        // Each native load builds a fresh request, unlike the shared interstitial and rewarded
        // requests.
        AdRequest request = new AdRequest.Builder().build();
        loader.loadAd(request);
    }

    public final void loadRewardedAd(Activity activity) {
        String adUnitId = "ADX_REWARDED";
        String defaultValue = "";
        // Unlike loadInterstitial and loadNativeAd, this method does not screen out an empty id
        // before calling RewardedAd.load.
        String rewardedAdUnitId = "" + PrefsUtil.getString(activity, adUnitId, defaultValue);
        // The callback keeps the activity so that later reloads, after dismissal or failure, reuse
        // it.
        RewardedLoadCallback callback = new RewardedLoadCallback(this, activity);
        RewardedAd.load(activity, rewardedAdUnitId, this.rewardedRequest, callback);
    }

    public final void showInterstitial(Activity activity) {
        InterstitialAd ad = this.interstitialAd;
        // Shows the ad only if one is held; otherwise the call does nothing and does not trigger a
        // load.
        if (ad != null) {
            ad.show(activity);
        }
    }
}
