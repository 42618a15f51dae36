// Stand-in for Firebase components (com.google.firebase.events.Subscriber).
package events;

/**
 * Takes event handlers.
 */
public interface Subscriber {
}
