// Stand-in for the User Messaging Platform (its consent form loader).
package consent;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Loads a consent form; the pending load callback is taken at most once.
 */
public class ConsentFormLoader {
    public final AtomicReference loadCallbackRef = new AtomicReference();
}
