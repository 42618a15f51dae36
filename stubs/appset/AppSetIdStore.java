// Stand-in for Google Play services app set ID (its storage).
package appset;

import android.content.Context;

/**
 * Keeps the app set ID in the context's preferences.
 */
public class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }
}
