package app.ads;

import values.ValueSource;

/**
 * Wraps a single fixed int as a ValueSource.
 */
public final class IntHolder implements ValueSource {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
