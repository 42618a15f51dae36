// Stand-in for FirebaseRemoteConfig (Firebase is not served here): a small working replacement of the config server.
package remoteconfig;

import android.content.Context;

import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import fetch.FetchHandler;

/**
 * Remote config values: the values the last activation made current. A key that isn't there reads
 * as "" or false.
 */
public final class RemoteConfigClient {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final FetchHandler fetchHandler;
    private JSONObject active = new JSONObject();

    public RemoteConfigClient(Context context) {
        fetchHandler = new FetchHandler(context, executor);
    }

    /** Makes the last fetched document current; answers whether there was one. */
    synchronized boolean activate() {
        JSONObject fetched = fetchHandler.fetchedCache.get().getResult();
        if (fetched == null) {
            return false;
        }
        active = fetched;
        return true;
    }

    public synchronized String getString(String key) {
        return active.optString(key, "");
    }

    public synchronized boolean getBoolean(String key) {
        // Only a JSON true or the string "true" reads as true, while Firebase also accepts values
        // such as "1", "yes" or "on".
        return active.optBoolean(key, false);
    }
}
