// Stand-in for Firebase components (com.google.firebase.inject.Deferred.DeferredHandler).
package inject;

/**
 * Called with the provider once it is available.
 */
public interface DeferredHandler {
    void handle(Provider provider);
}
