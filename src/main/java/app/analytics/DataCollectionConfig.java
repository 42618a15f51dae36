/*
 * Decides once, at construction, whether data collection is on for the given name, and keeps the
 * answer in a final flag. A boolean saved in device-protected shared preferences wins. Without it,
 * a boolean in the app's manifest meta-data is used. Without either, the flag stays true.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.core.content.ContextCompat;

public final class DataCollectionConfig {
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String name) {
        // The preference file and the package lookup both go through this device-protected
        // context.
        Context storageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        SharedPreferences preferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + name, Context.MODE_PRIVATE);
        boolean enabled = true;
        // The contains check is what decides whether to fall back to the manifest, since
        // getBoolean alone cannot tell an absent key from a stored true.
        if (preferences.contains("firebase_data_collection_default_enabled")) {
            enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager manager = storageContext.getPackageManager();
                if (manager != null) {
                    // Without GET_META_DATA metaData would be null.
                    ApplicationInfo appInfo = manager.getApplicationInfo(storageContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null) {
                        BaseBundle metadata = appInfo.metaData;
                        // The key is checked first because a bundle's getBoolean returns false for
                        // a missing key, which would turn collection off.
                        if (metadata != null && metadata.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Package not found: keep the default.
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
