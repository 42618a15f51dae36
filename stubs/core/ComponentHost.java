// Stand-in for FirebaseApp (Firebase is not served here); part of the remote config stand-in.
package core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.ConfigComponent;

/**
 * The app-wide holder of the Firebase components, set up by {@link startup.StartupInitializer}.
 */
public final class ComponentHost {
    public static ComponentHost instance;
    public final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentHost(Context context) {
        // Registers only the config component; FirebaseApp discovers every registrar listed in the
        // app's manifest.
        components.put(ConfigComponent.class, new ConfigComponent(context));
    }

    /** Throws as FirebaseApp does when the host was never initialised. */
    public static ComponentHost getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    /** Nothing deletes the host here, so it is always usable. */
    public void checkNotDeleted() {
    }
}
