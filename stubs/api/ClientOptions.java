// Stand-in for Google Play services (Api.ApiOptions).
package api;

/**
 * Options of an API client.
 */
public interface ClientOptions {
}
