// Stand-in for Google Play services (the callbacks of a sign-in client).
package api;

/**
 * Callbacks of an API client.
 */
public interface ClientCallbacks {
}
