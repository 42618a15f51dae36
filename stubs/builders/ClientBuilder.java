// Stand-in for Google sign-in (Api.AbstractClientBuilder lambdas of play-services-auth).
package builders;

/**
 * Builds a sign-in API client; kind says which.
 */
public final class ClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
