// Stand-in for Firebase ConfigMetadataClient (Firebase is not served here); part of the remote config stand-in.
package fetch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The remote config's own settings and fetch times, kept in a preferences file.
 */
public final class FetchMetadata {
    public final SharedPreferences prefs;

    public FetchMetadata(Context context) {
        prefs = context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE);
    }
}
