/*
 * Implements Subscriber with no members of its own, adding no behaviour.
 */
package app.di;

import events.Subscriber;

public final class EmptyListener implements Subscriber {
}
