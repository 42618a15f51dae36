/*
 * A Firebase ComponentFactory with two modes chosen by kind. Kind 0 reads one app or device detail
 * from the container's Context, chosen by the wrapped object's ComponentCallback kind, and returns
 * it with tag as an InfoEntry. Any other kind treats source as a ComponentEntry and runs its
 * factory inside an Android trace section named by tag. In kind 0, any value that cannot be found
 * becomes an empty string rather than null.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Trace;

import com.applovin.impl.adview.ComponentCallback;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.di.ComponentEntry;

public final class AppInfoComponent implements ComponentFactory {
    /**
     * A value of 0 selects the info-reading path; any other value delegates to the wrapped
     * factory.
     */
    public final int kind;
    /**
     * Passed to InfoEntry in kind 0 and used as the trace section name otherwise.
     */
    public final String tag;
    public final Object source;

    public AppInfoComponent(Object wrapper, String tracingTag, int factoryKind) {
        kind = factoryKind;
        tag = tracingTag;
        source = wrapper;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            case 0: {
                // For kind 0, source must be both an InfoExtractor and a ComponentCallback, because the switch
                // below casts it a second time.
                InfoExtractor extractor = (InfoExtractor) source;
                // The Context comes from the container, not from source.
                Context context = (Context) container.get(Context.class);
                String value;
                switch (((ComponentCallback) extractor).kind) {
                    // Case 24: get targetSdkVersion; fall back to empty string if info null
                    case 24: {
                        ApplicationInfo info = context.getApplicationInfo();
                        if (info != null) {
                            // The SDK level becomes decimal text; for example, targetSdkVersion 33
                            // gives "33".
                            value = String.valueOf(info.targetSdkVersion);
                        } else {
                            value = "";
                        }
                        break;
                    }
                    // Case 25: get minSdkVersion; fall back to empty string if info null
                    case 25: {
                        ApplicationInfo info = context.getApplicationInfo();
                        if (info != null) {
                            value = String.valueOf(info.minSdkVersion);
                        } else {
                            value = "";
                        }
                        break;
                    }
                    // Case 26: detect device capabilities in order (TV, watch, auto, embedded)
                    case 26: {
                        // Order matters: a device that reports several of these features is
                        // labelled by the first match. For example, a device with both television
                        // and embedded gives "tv".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        } else {
                            value = "";
                            break;
                        }
                    }
                    // Otherwise: get installer package info, empty string if null
                    default: {
                        PackageManager pm = context.getPackageManager();
                        String pkg = context.getPackageName();
                        // Returns null when no installer is recorded for the package, which leads
                        // to the empty-string branch.
                        String installer = pm.getInstallerPackageName(pkg);
                        if (installer != null) {
                            // A non-null installer name is passed through
                            // FirebaseCommonRegistrar.safeValue before being returned.
                            value = FirebaseCommonRegistrar.safeValue(installer);
                            break;
                        } else {
                            value = "";
                            break;
                        }
                    }
                }
                return new InfoEntry(tag, value);
            }
            default: {
                // Delegates to the wrapped factory inside a trace section
                ComponentEntry entry = (ComponentEntry) source;
                try {
                    // Android rejects section names longer than 127 characters, so tag must stay
                    // within that length.
                    Trace.beginSection(tag);
                    return entry.factory.create(container);
                } finally {
                    // Runs even when create throws, so every beginSection is matched by an
                    // endSection on this thread.
                    Trace.endSection();
                }
            }
        }
    }
}
