/*
 * Exposes a shared ClientBuilder of 2; the static block's builder and scopes are created but never
 * stored.
 */
package app.auth;

import com.google.android.gms.common.api.Scope;

import builders.ClientBuilder;

public abstract class AuthScopes {

    public static final ClientBuilder scopeOptions = new ClientBuilder(2);

    static {
        new ClientBuilder(3);
        new Scope("profile");
        new Scope("email");
    }
}
