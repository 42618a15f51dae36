/*
 * Read once when the class loads and held boxed as an Integer; the private constructor stops
 * instances being made.
 */
package app.util.exceptions;

import android.os.Build;

/**
 * The platform's SDK version, which decides how suppressed exceptions are added (the copy of the
 * Kotlin standard library's ReflectSdkVersion).
 */
public final class SdkVersion {
    public static final Integer version = Build.VERSION.SDK_INT;

    private SdkVersion() {
    }
}
