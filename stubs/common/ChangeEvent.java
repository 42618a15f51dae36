// Stand-in for Firebase common (com.google.firebase.DataCollectionDefaultChange).
package common;

/**
 * The event type published when the data-collection default changes.
 */
public final class ChangeEvent {
}
