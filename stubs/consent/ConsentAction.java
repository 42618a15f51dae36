// Stand-in for the User Messaging Platform (a deferred consent action).
package consent;

/**
 * An action run later.
 */
public interface ConsentAction {
    void perform();
}
