// Stand-in for FirebaseRemoteConfigSettings and its Builder (Firebase is not served here).
package settings;

import fetch.FetchHandler;

/**
 * Remote config settings: the fetch timeout and the minimum time between two fetches. The int
 * constructor is the builder, the copy constructor builds.
 */
public final class ConfigSettings {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    public ConfigSettings(int fetchTimeoutInSeconds) {
        this.fetchTimeoutInSeconds = fetchTimeoutInSeconds;
        // Always the 12-hour default, while Firebase's builder can set another interval.
        this.minimumFetchIntervalInSeconds = FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }

    public ConfigSettings(ConfigSettings builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
