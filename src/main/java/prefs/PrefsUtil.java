/*
 * Reads and writes single settings in one private SharedPreferences file, fetched from the context
 * on every call. Writes use apply, so they reach memory at once and disk later, and a missing
 * boolean reads as false.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: one SharedPreferences file, "SantaCall", which CallScheduleActivity also reads directly.
 */
public final class PrefsUtil {
    private static final String FILE = "SantaCall";

    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        // Every helper goes through here, so they all share the one file name, and MODE_PRIVATE
        // keeps that file to this app.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The scheduled call's countdown length, read back as the int "MILLISECONDS". */
    public static void putMilliseconds(Context context, int millis) {
        prefs(context).edit().putInt("MILLISECONDS", millis).apply();
    }
}
