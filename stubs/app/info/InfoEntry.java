// Stand-in for Firebase common (com.google.firebase.platforminfo.LibraryVersion).
package app.info;

/**
 * A library name with its version text.
 */
public final class InfoEntry {
    /**
     * Both arguments are dropped here, whereas Firebase keeps them.
     */
    public InfoEntry(String name, String version) {
    }
}
