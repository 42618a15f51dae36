// Stand-in for AppLovin MAX (com.applovin.sdk.AppLovinSdk): no ad network is reached.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The AppLovin SDK. Initialization has nothing to set up, so it answers its listener on the main
 * looper.
 */
public final class AppLovinSdk {
    private AppLovinSdk() {
    }

    /**
     * Each call gives a new object here, whereas AppLovin MAX returns one shared instance.
     */
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    /** Told once the SDK has initialized. */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
