// Stand-in for Google User Messaging Platform (com.google.android.ump.ConsentForm).
package com.google.android.ump;

/**
 * A consent form. The stand-in never needs one; only its dismissed listener is used.
 */
public interface ConsentForm {
    /** Told that the form was closed, or was not needed; error is null unless it failed. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
