/*
 * Callback contract for Google sign-in: onSuccess receives the account, and onFailure carries no
 * error details.
 */
package app.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import api.ClientCallbacks;

public interface SignInCallbacks extends ClientCallbacks {
    void onSuccess(GoogleSignInAccount account);

    void onFailure();
}
