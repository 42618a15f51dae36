/*
 * One class serves two unrelated callback roles, and which method runs depends on where an
 * instance was registered. first and second are untyped and are cast inside each method, so a
 * wrong pairing of kind and arguments fails with ClassCastException only when the call arrives.
 */
package app.callbacks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.vk.santaclauscallgreetings.SplashActivity;

/**
 * Callbacks that share one class and run first, then second; kind picks the body.
 * Kind 10 follows a successful consent update on the splash.
 */
public final class ChainedCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, Deferred.DeferredHandler {
    /**
     * Typed Object because its real type depends on kind.
     */
    public final Object first;
    public final int kind;
    public final Object second;

    public ChainedCallback(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    /**
     * Kind 10 (first is the SplashActivity, second the kind-19 consent callback): shows the
     * consent form when one is required; the callback runs when it closes or is not needed.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The splash is the activity that hosts the form, and the same kind-19 object receives the
        // dismissal.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((SplashActivity) first, (ConsentOrPhotoPickCallback) second);
    }

    /**
     * Kind 4 (a library lambda of app.di.DeferredProvider): runs the handlers queued before, then
     * the one added after them.
     */
    @Override
    public final void handle(Provider provider) {
        ((Deferred.DeferredHandler) first).handle(provider);
        ((Deferred.DeferredHandler) second).handle(provider);
    }
}
