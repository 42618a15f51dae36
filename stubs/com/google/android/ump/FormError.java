// Stand-in for Google User Messaging Platform (com.google.android.ump.FormError).
package com.google.android.ump;

/**
 * Why a consent update or form failed. The stand-in's updates and forms do not fail.
 */
public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
