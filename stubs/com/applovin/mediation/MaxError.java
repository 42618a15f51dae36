// Stand-in for AppLovin MAX (com.applovin.mediation.MaxError).
package com.applovin.mediation;

/**
 * Why an ad could not be loaded or shown.
 */
public final class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
