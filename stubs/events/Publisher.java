// Stand-in for Firebase components (com.google.firebase.events.Publisher).
package events;

/**
 * Publishes events to subscribed handlers.
 */
public interface Publisher {
}
