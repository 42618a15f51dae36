/*
 * Wraps a provider so its value is computed at most once and then cached. The UNINITIALIZED marker
 * means "not yet computed", so a null result still counts as computed and is never fetched again.
 */
package app.di;

import com.google.firebase.inject.Provider;

public final class LazyProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider provider;
    public volatile Object value;

    public LazyProvider(Provider provider) {
        this.value = UNINITIALIZED;
        this.provider = provider;
    }

    // Double-checked lazy initialisation; the source provider is released after the first call.
    @Override
    public final Object get() {
        Object result = this.value;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                Object current = this.value;
                // The value is checked again under the lock because another thread may have stored
                // it while this one waited.
                if (current == uninitialized) {
                    result = this.provider.get();
                    // The value is stored before the provider is cleared, so later callers see it
                    // and never touch the null provider.
                    this.value = result;
                    this.provider = null;
                } else {
                    result = current;
                }
            }
        }
        return result;
    }
}
