/*
 * Wraps a provider that may not exist yet; a shared sentinel delegate marks "not available".
 * whenAvailable runs a handler at once when the delegate is real, and otherwise chains it onto
 * pendingHandlers under the object's lock. get forwards to whatever delegate is current.
 */
package app.di;

import com.applovin.impl.adview.ComponentCallback;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

import app.callbacks.ChainedCallback;

public final class DeferredProvider implements Provider, Deferred {
    public static final ComponentCallback EMPTY_HANDLER = new ComponentCallback(29);
    public static final EmptyProvider DEFERRED_SENTINEL = new EmptyProvider(1);
    public DeferredHandler pendingHandlers;
    public volatile Provider delegate;

    public DeferredProvider(ComponentCallback initial, Provider delegate) {
        this.pendingHandlers = initial;
        this.delegate = delegate;
    }

    public final void whenAvailable(DeferredHandler handler) {
        Provider provider = this.delegate;
        EmptyProvider sentinel = DEFERRED_SENTINEL;
        // This first volatile read is a lock-free fast path for an already available delegate.
        if (provider != sentinel) {
            handler.handle(provider);
            return;
        }
        Provider toNotify = null;
        synchronized (this) {
            Provider current = this.delegate;
            // The delegate is read again under the lock because it may have been set between the
            // first read and taking the lock.
            if (current != sentinel) {
                toNotify = current;
            } else {
                // Still unavailable: chain the handler onto the pending ones.
                DeferredHandler handlers = this.pendingHandlers;
                this.pendingHandlers = new ChainedCallback(handlers, 4, handler);
            }
        }
        // The handler runs after the synchronized block, so the lock is not held while it runs.
        if (toNotify != null) {
            handler.handle(toNotify);
        }
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
