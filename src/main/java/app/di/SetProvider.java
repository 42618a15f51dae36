/*
 * Supplies one set made from the values of a fixed collection of providers. All providers are
 * resolved on the first get, and later calls reuse the cached set. Equal values collapse into one
 * entry. The ConcurrentHashMap-backed set rejects null, so a provider returning null throws.
 */
package app.di;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

public final class SetProvider implements Provider {
    public volatile Set<Object> resolvedSet;
    public volatile Set<Provider> pendingProviders;

    public SetProvider(Collection<Provider> providers) {
        this.resolvedSet = null;
        // Duplicate providers in the input collection collapse here as well.
        this.pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap());
        this.pendingProviders.addAll(providers);
    }

    // Resolves every pending provider once, on first access.
    @Override
    public final Object get() {
        if (this.resolvedSet == null) {
            synchronized (this) {
                // A second caller that was waiting on the lock finds the set already built and
                // does not resolve the providers again.
                if (this.resolvedSet == null) {
                    Set<Object> resolved = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        Set<Provider> providers = this.pendingProviders;
                        for (final Provider provider : providers) {
                            resolved.add(provider.get());
                        }
                        // Published only when full, so no caller sees a partly resolved set.
                        this.resolvedSet = resolved;
                        this.pendingProviders = null;
                    }
                }
            }
        }
        // Each call returns a new read-only view over the same cached set.
        return Collections.unmodifiableSet(this.resolvedSet);
    }
}
