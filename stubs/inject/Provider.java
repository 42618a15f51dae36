// Stand-in for Firebase components (com.google.firebase.inject.Provider).
package inject;

/**
 * Supplies a value on demand.
 */
public interface Provider {
    Object get();
}
