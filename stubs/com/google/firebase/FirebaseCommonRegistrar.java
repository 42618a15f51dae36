// Stand-in for Firebase common (com.google.firebase.FirebaseCommonRegistrar).
package com.google.firebase;

/**
 * Registers Firebase common's components; here only its value cleaner.
 */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** Makes a value safe for a version string: spaces and slashes become underscores. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
