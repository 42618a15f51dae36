// Stand-in for Google User Messaging Platform (com.google.android.ump.ConsentRequestParameters).
package com.google.android.ump;

/**
 * Parameters of a consent update. The app sets none.
 */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    /** Builds ConsentRequestParameters. */
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
