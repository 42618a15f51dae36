// Stand-in for FirebaseApp.initializeApp (Firebase is not served here); part of the remote config stand-in.
package startup;

import android.content.Context;

import core.ComponentHost;

/**
 * Sets up the one {@link ComponentHost} of the process at application start.
 */
public final class StartupInitializer {
    private StartupInitializer() {
    }

    public static void initialize(Context context) {
        // Replaces any earlier host; Firebase keeps its first.
        ComponentHost.instance = new ComponentHost(context.getApplicationContext());
    }
}
