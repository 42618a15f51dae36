// Stand-in for the User Messaging Platform (its internal error).
package consent;

import com.google.android.ump.FormError;

/**
 * An error code with its message; toFormError gives the public form.
 */
public final class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }
}
