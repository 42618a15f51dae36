// Stand-in for the User Messaging Platform (its form load callback).
package consent;

import com.google.android.ump.FormError;

/**
 * Told when a consent form fails to load.
 */
public interface FormLoadCallback {
    void onConsentFormLoadFailure(FormError error);
}
