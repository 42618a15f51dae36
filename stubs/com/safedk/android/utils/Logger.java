// Stand-in for SafeDK (com.safedk.android.utils.Logger), the ad-monitoring SDK's logger.
package com.safedk.android.utils;

import android.util.Log;

/**
 * Logs what the SafeDK instrumentation reports, at debug level.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
