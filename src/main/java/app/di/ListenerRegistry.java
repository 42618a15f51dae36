/*
 * Keeps a map from event type to a concurrent map of handlers and the executor each should run on.
 * addListener files every handler under ChangeEvent.class.
 */
package app.di;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import common.ChangeEvent;
import events.EventHandler;
import events.Publisher;
import events.Subscriber;

public final class ListenerRegistry implements Publisher, Subscriber {
    public ArrayDeque pendingEvents = new ArrayDeque();
    public final Executor executor;
    // event type -> (handler -> executor it runs on)
    public final HashMap listeners = new HashMap();

    public ListenerRegistry(Executor executor) {
        this.executor = executor;
    }

    public final void addListener(Executor executor, final EventHandler listener) {
        synchronized (this) {
            // getClass() throws NullPointerException for a null executor before anything is
            // stored.
            executor.getClass();
            // The inner map is created on first registration. Adding the same listener again
            // replaces its executor.
            if (!this.listeners.containsKey(ChangeEvent.class)) {
                this.listeners.put(ChangeEvent.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) this.listeners.get(ChangeEvent.class)).put(listener, executor);
        }
    }
}
