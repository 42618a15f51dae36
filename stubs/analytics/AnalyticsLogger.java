// Stand-in for Firebase Crashlytics (AnalyticsEventLogger).
package analytics;

import android.os.Bundle;

/**
 * Logs an analytics event with its origin and name.
 */
public interface AnalyticsLogger {
    void logEvent(String origin, Bundle params, String name);
}
