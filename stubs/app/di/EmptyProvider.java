// Stand-in for Firebase components (the empty provider of OptionalProvider).
package app.di;

import com.google.firebase.inject.Provider;

/**
 * A provider with nothing to give: get returns null.
 */
public final class EmptyProvider implements Provider {
    public final int kind;

    public EmptyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
