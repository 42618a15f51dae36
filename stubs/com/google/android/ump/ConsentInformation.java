// Stand-in for Google User Messaging Platform (com.google.android.ump.ConsentInformation): no
// consent server is reached and no consent form is ever required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's consent state, kept in the app's preferences as the real SDK keeps it. An update
 * answers success on the main looper and from then on ads may be requested, since no consent is
 * required here.
 */
public final class ConsentInformation {
    private static final String CAN_REQUEST_ADS = "can_request_ads";
    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        this.prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // The parameters are ignored and failureListener is never called; the real SDK asks a
        // consent server, and that request can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            prefs.edit().putBoolean(CAN_REQUEST_ADS, true).apply();
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    /** False until a consent update has succeeded, in this run or an earlier one. */
    public boolean canRequestAds() {
        return prefs.getBoolean(CAN_REQUEST_ADS, false);
    }

    /** Told that the consent state is up to date. */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told that the consent state could not be updated. */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
