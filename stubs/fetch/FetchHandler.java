// Stand-in for Firebase ConfigFetchHandler (Firebase is not served here): fetches the config document.
package fetch;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fetches the remote config: a JSON object of keys and values, read from the location in the
 * system property "remoteconfig.url" (a file path or a loopback http URL), or, when it is unset,
 * from the document the app ships in its assets, "remote_config_defaults.json".
 */
public final class FetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;
    private static final String LOCATION_PROPERTY = "remoteconfig.url";
    private static final String DEFAULT_DOCUMENT = "remote_config_defaults.json";

    public final FetchMetadata metadata;
    public final Map<String, String> customHeaders = new HashMap<>();
    /** The last fetched document, or a task with a null result before the first fetch. */
    public final AtomicReference<Task<JSONObject>> fetchedCache = new AtomicReference<>(Tasks.forResult(null));
    public final Executor executor;
    private final Context context;

    public FetchHandler(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
        this.metadata = new FetchMetadata(context);
    }

    /** Reads the document, keeps it as the fetched one and notes the fetch time. */
    public JSONObject fetch(Map<String, String> headers) throws IOException, JSONException {
        // Reads synchronously on the caller's thread and throws on failure, whereas Firebase's
        // fetch answers a Task and does the network work in the background.
        String location = System.getProperty(LOCATION_PROPERTY);
        InputStream in;
        if (location == null) {
            in = context.getAssets().open(DEFAULT_DOCUMENT);
        } else if (location.startsWith("http://")) {
            URL url = new URL(location);
            if (!InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
                throw new IOException("Only a loopback config server is used: " + location);
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int timeout = (int) metadata.prefs.getLong("fetch_timeout_in_seconds", 60) * 1000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(location);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        JSONObject document = new JSONObject(out.toString("UTF-8"));
        fetchedCache.set(Tasks.forResult(document));
        // Only the time is recorded and no interval is checked, so every call reads the document
        // again, unlike Firebase, which serves cached values when a fetch comes within the minimum
        // interval.
        metadata.prefs.edit().putLong("last_fetch_time_in_millis", System.currentTimeMillis()).commit();
        return document;
    }
}
