// Stand-in for Firebase RemoteConfigComponent (Firebase is not served here); part of the remote config stand-in.
package remoteconfig;

import android.content.Context;

/**
 * Makes the default {@link RemoteConfigClient} once and hands it out.
 */
public final class ConfigComponent {
    private final Context context;
    private RemoteConfigClient defaultClient;

    public ConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfigClient getDefault() {
        if (defaultClient == null) {
            defaultClient = new RemoteConfigClient(context);
        }
        return defaultClient;
    }
}
