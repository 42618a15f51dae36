/*
 * Attaches one throwable as suppressed to another. It calls Throwable.addSuppressed directly when
 * SdkVersion.version is unknown or at least KITKAT, and otherwise defers to the Kotlin
 * PlatformImplementations default. Both arguments are null-checked first.
 */
package app.util.exceptions;

import android.os.Build;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class SuppressAwareStrategy extends PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer version = SdkVersion.version;
        if (version == null || version.intValue() >= Build.VERSION_CODES.KITKAT) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
