/*
 * Wraps User Messaging Platform consent information for a given context. The static instance field
 * is a shared slot, but no code in this class assigns it.
 */
package app.ads2;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {
    public static ConsentManager instance;
    public final ConsentInformation consentInfo;

    public ConsentManager(Context context) {
        this.consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }
}
