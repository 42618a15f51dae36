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

/**
 * Factory whose behavior depends on kind: 0 builds an InfoEntry from device or package data, and
 * any other value delegates to a wrapped ComponentEntry. source must match that choice, or the
 * casts below throw ClassCastException.
 */
public final class AppInfoComponent implements ComponentFactory {
    public final int kind;
    public final String tag;
    public final Object source;

    public AppInfoComponent(Object wrapper, String tracingTag, int extra) {
        kind = extra;
        tag = tracingTag;
        source = wrapper;
    }

    @Override
    public final Object create(ComponentContainer container) {
        int extraCode = kind;
        String tracingTag = tag;
        Object wrapper = source;
        switch (extraCode) {
            case 0: {
                // For kind 0, source must be both an InfoExtractor and a ComponentCallback, because the switch
                // below casts it a second time.
                InfoExtractor decoder = (InfoExtractor) wrapper;
                Context context = (Context) container.get(Context.class);
                String installerInfo;
                switch (((ComponentCallback) decoder).kind) {
                    // Case 24: get targetSdkVersion; fall back to empty string if info null
                    case 24: {
                        ApplicationInfo info = context.getApplicationInfo();
                        if (info != null) {
                            // Stored as text: a targetSdkVersion of 34 becomes "34".
                            installerInfo = String.valueOf(info.targetSdkVersion);
                        } else {
                            installerInfo = "";
                        }
                        break;
                    }
                    // Case 25: get minSdkVersion; fall back to empty string if info null
                    case 25: {
                        ApplicationInfo info = context.getApplicationInfo();
                        if (info != null) {
                            installerInfo = String.valueOf(info.minSdkVersion);
                        } else {
                            installerInfo = "";
                        }
                        break;
                    }
                    // Case 26: detect device capabilities in order (TV, watch, auto, embedded)
                    case 26: {
                        // The checks run in this order and the first match wins, so a device
                        // declaring both television and automotive features reports "tv".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            installerInfo = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            installerInfo = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            installerInfo = "auto";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            installerInfo = "embedded";
                            break;
                        } else {
                            installerInfo = "";
                            break;
                        }
                    }
                    // Otherwise: get installer package info, empty string if null
                    default: {
                        PackageManager pm = context.getPackageManager();
                        String pkg = context.getPackageName();
                        // This is null when no installer is recorded for the package, for example
                        // after a sideload, and that case maps to "".
                        String installer = pm.getInstallerPackageName(pkg);
                        if (installer != null) {
                            installerInfo = FirebaseCommonRegistrar.safeValue(installer);
                            break;
                        } else {
                            installerInfo = "";
                            break;
                        }
                    }
                }
                // Each fallback path gives "" rather than null when the information is
                // unavailable.
                return new InfoEntry(tracingTag, installerInfo);
            }
            default: {
                // Delegates to the wrapped factory inside a trace section
                ComponentEntry decoder = (ComponentEntry) wrapper;
                try {
                    // endSection runs in finally, so the trace section is closed even when the
                    // wrapped factory throws.
                    Trace.beginSection(tracingTag);
                    return decoder.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
