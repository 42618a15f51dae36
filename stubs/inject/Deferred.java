// Stand-in for Firebase components (com.google.firebase.inject.Deferred).
package inject;

/**
 * A value that may become available later.
 */
public interface Deferred {
}
