// Stand-in for SafeDK (com.safedk.android.internal.DexBridge), the ad-monitoring SDK's app hook.
package com.safedk.android.internal;

import android.content.Context;

/**
 * Hook SafeDK runs as the app starts. The stand-in monitors nothing, so it does nothing.
 */
public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
