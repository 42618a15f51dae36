/*
 * Serves as a Play services Task completion listener in two modes. In mode 0 it runs after the
 * splash screen's remote config work completes. It copies config values into preferences under the
 * app's own key names, then starts a consent information update through the application-wide
 * ConsentManager. It initializes ads at once if consent already allows ad requests, and finally
 * registers test device ids with the Mobile Ads SDK. In any other mode it bridges a Task to a
 * Kotlin coroutine by resuming or cancelling the stored continuation.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentRequestParameters;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.SplashActivity;
import app.ads2.ConsentManager;
import app.callbacks.ChainedCallback;
import app.callbacks.ConsentOrPhotoPickCallback;
import prefs.PrefsUtil;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

import java.util.Arrays;

/**
 * One completion listener with two roles chosen by kind. Kind 0 treats target as SplashActivity
 * and stores the fetched remote config. Any other kind treats target as a CancellableContinuation and
 * forwards the task's outcome to it.
 */
public final class SplashCallback implements OnCompleteListener {
    /**
     * Selects the branch in onComplete and fixes the type target must have. Kind 0 needs a
     * SplashActivity and every other kind needs a CancellableContinuation, so a mismatched pair
     * fails with ClassCastException only when the task completes.
     */
    public final int kind;
    public final Object target;

    public SplashCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                // The task argument is not consulted in this mode, so every value below is read
                // from the activity's remoteConfig whether or not the task succeeded.
                SplashActivity splashActivity = (SplashActivity) this.target;
                boolean dialogShow = splashActivity.remoteConfig.getBoolean("fab_web_dialog_show");
                String policy = splashActivity.remoteConfig.getString("fab_web_app_privacy_policy");
                String developer = splashActivity.remoteConfig.getString("fab_web_app_developer");
                String email = splashActivity.remoteConfig.getString("fab_web_app_email");
                String versionLatest = splashActivity.remoteConfig.getString("fab_web_app_version");
                String banner = splashActivity.remoteConfig.getString("fab_web_adx_banner");
                String interstitial = splashActivity.remoteConfig.getString("fab_web_adx_interstitial");
                String nativeAd = splashActivity.remoteConfig.getString("fab_web_adx_native");
                String appOpen = splashActivity.remoteConfig.getString("fab_web_adx_open");
                splashActivity.remoteConfig.getString("fab_web_pub_id");
                String lovinBanner = splashActivity.remoteConfig.getString("fab_web_applovin_banner");
                String lovinNative = splashActivity.remoteConfig.getString("fab_web_applovin_native");
                String lovinInterstitial = splashActivity.remoteConfig.getString("fab_web_applovin_interstitial");
                String title = splashActivity.remoteConfig.getString("fab_web_dialog_title");
                String logo = splashActivity.remoteConfig.getString("fab_web_dialog_app_logo");
                String appBanner = splashActivity.remoteConfig.getString("fab_web_dialog_app_banner");
                String appName = splashActivity.remoteConfig.getString("fab_web_dialog_app_name");
                String appDescription = splashActivity.remoteConfig.getString("fab_web_dialog_app_description");
                String url = splashActivity.remoteConfig.getString("fab_web_dialog_url");
                String rewarded = splashActivity.remoteConfig.getString("fab_web_adx_rewarded");
                String lovinRewarded = splashActivity.remoteConfig.getString("fab_web_applovin_rewarded");
                // IS_SCHEDULED is reset to false on every mode 0 completion, independent of any
                // config value.
                PrefsUtil.putBoolean(splashActivity, "IS_SCHEDULED", false);
                // Preference keys differ from config keys. For example, fab_web_app_privacy_policy
                // is saved as policy, fab_web_adx_open as ADXAPPOPEN and is_banner_google as
                // IS_GOOGLE_BANNER, so code that reads these preferences must use the names
                // written here, not the config names.
                PrefsUtil.putBoolean(splashActivity, "FAB_WEB_DIALOG_SHOW", dialogShow);
                PrefsUtil.putString(splashActivity, "policy", policy);
                PrefsUtil.putString(splashActivity, "DEVELOPER", developer);
                PrefsUtil.putString(splashActivity, "EMAIL", email);
                PrefsUtil.putString(splashActivity, "VERSION_LATEST", versionLatest);
                PrefsUtil.putString(splashActivity, "ADX_BANNER", banner);
                PrefsUtil.putString(splashActivity, "ADX_INTERSTITIAL", interstitial);
                PrefsUtil.putString(splashActivity, "ADX_NATIVE", nativeAd);
                PrefsUtil.putString(splashActivity, "ADXAPPOPEN", appOpen);
                PrefsUtil.putString(splashActivity, "ADX_REWARDED", rewarded);
                PrefsUtil.putString(splashActivity, "APPLOVIN_BANNER", lovinBanner);
                PrefsUtil.putString(splashActivity, "APPLOVIN_NATIVE", lovinNative);
                PrefsUtil.putString(splashActivity, "APPLOVIN_INTERSTITIAL", lovinInterstitial);
                PrefsUtil.putString(splashActivity, "APPLOVIN_REWARDED", lovinRewarded);
                PrefsUtil.putString(splashActivity, "FAB_WEB_DIALOG_TITLE", title);
                PrefsUtil.putString(splashActivity, "FAB_WEB_DIALOG_APP_LOGO", logo);
                PrefsUtil.putString(splashActivity, "FAB_WEB_DIALOG_APP_BANNER", appBanner);
                PrefsUtil.putString(splashActivity, "FAB_WEB_DIALOG_APP_NAME", appName);
                PrefsUtil.putString(splashActivity, "FAB_WEB_DIALOG_APP_DESCRIPTION", appDescription);
                PrefsUtil.putString(splashActivity, "FAB_WEB_DIALOG_URL", url);
                PrefsUtil.putBoolean(splashActivity, "custom_banner_ads_show", splashActivity.remoteConfig.getBoolean("custom_banner_ads_show"));
                PrefsUtil.putString(splashActivity, "custom_banner_ads_img", splashActivity.remoteConfig.getString("custom_banner_ads_img"));
                PrefsUtil.putString(splashActivity, "custom_banner_ads_url", splashActivity.remoteConfig.getString("custom_banner_ads_url"));
                PrefsUtil.putBoolean(splashActivity, "IS_APPOPEN_GOOGLE", splashActivity.remoteConfig.getBoolean("is_appopen_google"));
                PrefsUtil.putBoolean(splashActivity, "IS_GOOGLE_BANNER", splashActivity.remoteConfig.getBoolean("is_banner_google"));
                PrefsUtil.putBoolean(splashActivity, "IS_APPLOVIN_BANNER", splashActivity.remoteConfig.getBoolean("is_banner_applovin"));
                PrefsUtil.putBoolean(splashActivity, "IS_UNITY_BANNER", splashActivity.remoteConfig.getBoolean("is_banner_unity"));
                PrefsUtil.putBoolean(splashActivity, "IS_GOOGLE_NATIVE", splashActivity.remoteConfig.getBoolean("is_native_google"));
                PrefsUtil.putBoolean(splashActivity, "IS_APPLOVIN_NATIVE", splashActivity.remoteConfig.getBoolean("is_native_applovin"));
                PrefsUtil.putBoolean(splashActivity, "IS_GOOGLE_INTERSTITIAL", splashActivity.remoteConfig.getBoolean("is_interstitial_google"));
                PrefsUtil.putBoolean(splashActivity, "IS_APPLOVIN_INTERSTITIAL", splashActivity.remoteConfig.getBoolean("is_interstitial_applovin"));
                PrefsUtil.putBoolean(splashActivity, "IS_UNITY_INTERSTITIAL", splashActivity.remoteConfig.getBoolean("is_interstitial_unity"));
                PrefsUtil.putBoolean(splashActivity, "IS_GOOGLE_REWARD", splashActivity.remoteConfig.getBoolean("is_reward_google"));
                PrefsUtil.putBoolean(splashActivity, "IS_APPLOVIN_REWARD", splashActivity.remoteConfig.getBoolean("is_reward_applovin"));
                PrefsUtil.putBoolean(splashActivity, "IS_UNITY_REWARD", splashActivity.remoteConfig.getBoolean("is_reward_unity"));
                // ad_gap is copied as the raw config string under AD_GAP; no numeric parsing or
                // validation happens here.
                PrefsUtil.putString(splashActivity, "AD_GAP", splashActivity.remoteConfig.getString("ad_gap"));
                PrefsUtil.putBoolean(splashActivity, "AD_BANNER_STATUS", splashActivity.remoteConfig.getBoolean("fab_ad_banner_status"));
                PrefsUtil.putBoolean(splashActivity, "AD_BANNER_STATUS_MAIN", splashActivity.remoteConfig.getBoolean("fab_ad_banner_status_main"));
                Log.d("Splash", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
                // The consent manager comes from the App singleton, so its consent state is shared
                // beyond this activity.
                ConsentManager consentManager = App.getInstance().consentManager;
                ConsentOrPhotoPickCallback consentCallback = new ConsentOrPhotoPickCallback(splashActivity, 19);
                consentManager.getClass();
                // The update uses default request parameters. The success listener is a
                // ChainedCallback of kind 10 and the failure listener a ConsentOrPhotoPickCallback
                // of kind 20, and both are built around the same kind 19 consentCallback bound to
                // this activity.
                ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().build();
                ChainedCallback successListener = new ChainedCallback(splashActivity, 10, consentCallback);
                ConsentOrPhotoPickCallback failureListener = new ConsentOrPhotoPickCallback(consentCallback, 20);
                consentManager.consentInfo.requestConsentInfoUpdate(splashActivity, parameters, successListener, failureListener);
                // requestConsentInfoUpdate answers asynchronously, so this check reads the consent
                // state already stored on the device. When that state does not yet allow ad
                // requests, initializeAds is not called here.
                if (App.getInstance().consentManager.consentInfo.canRequestAds()) {
                    splashActivity.initializeAds();
                }
                // Registers the listed test device ids for ad requests made after this call; it
                // runs after the initializeAds call above.
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("6E4DA137C35C6B1E3E51D1942349FA12", "932222C82AACB8B0607411F6DAAA7E24", "754151FDBF8FCA19DDBB42C39841B740", "B2B2AE059617457CD5C55C928E494F5D", "B2B2AE059617457CD5C55C928E494F5D")).build());
                return;
            default:
                // The exception is checked first, so a failed task resumes the coroutine with that
                // exception even if the task also reports cancellation. Only a task without an
                // exception is then either cancelled or resumed with its result.
                Exception exception = task.getException();
                if (exception == null) {
                    boolean canceled = task.isCanceled();
                    CancellableContinuation completionSource = (CancellableContinuation) this.target;
                    // A cancelled task cancels the continuation with a null cause rather than
                    // resuming it with a value.
                    if (canceled) {
                        completionSource.cancel(null);
                    } else {
                        // Passing the raw result to resumeWith counts as a successful Result, so
                        // the suspended caller receives task.getResult() directly.
                        completionSource.resumeWith(task.getResult());
                    }
                } else {
                    ((CancellableContinuation) this.target).resumeWith(ResultKt.createFailure(exception));
                }
                return;
        }
    }
}
