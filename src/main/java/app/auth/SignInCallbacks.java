package app.auth;

import accounts.AccountInfo;
import api.ClientCallbacks;

/**
 * Reports a sign-in result: the account on success, nothing on failure.
 */
public interface SignInCallbacks extends ClientCallbacks {
    void onSuccess(AccountInfo googleSignInAccount);

    void onFailure();
}
