// Stand-in for Firebase components (com.google.firebase.events.EventHandler).
package events;

/**
 * Handles published events.
 */
public interface EventHandler {
}
