// Stand-in for Google sign-in (GoogleSignInAccount).
package accounts;

/**
 * A signed-in account.
 */
public class AccountInfo {
}
