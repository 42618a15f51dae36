// Stand-in for the setConfigSettingsAsync step of FirebaseRemoteConfig (Firebase is not served here).
package tasks;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfigClient;
import settings.ConfigSettings;

/**
 * Stores the settings in the fetch metadata, where the fetch reads them. The kind is not read:
 * this class has only this step.
 */
public final class ConfigCallable implements Callable<Void> {
    private final RemoteConfigClient client;
    private final ConfigSettings settings;

    public ConfigCallable(RemoteConfigClient client, int kind, ConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        client.fetchHandler.metadata.prefs.edit()
                .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds)
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                .commit();
        return null;
    }
}
