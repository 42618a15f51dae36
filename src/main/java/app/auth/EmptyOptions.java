/*
 * API options object with no fields. Every EmptyOptions equals every other and all share one fixed
 * hash code, so INSTANCE and any new instance are interchangeable as map keys.
 */
package app.auth;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class EmptyOptions implements Api.ApiOptions {
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof EmptyOptions)) {
            return false;
        }
        // Both sides are null, so each Objects.equal call is true and any EmptyOptions matches.
        Object p1 = null;
        Object p2 = null;
        return Objects.equal(p1, p2)
                && Objects.equal(p1, p2)
                && Objects.equal(p1, p2)
                && Objects.equal(p1, p2)
                && Objects.equal(p1, p2);
    }

    @Override
    public final int hashCode() {
        // The array holds only constants, so the hash is the same for every call and instance,
        // which keeps it consistent with equals.
        Object[] attrs = new Object[9];
        boolean false_ = false;
        attrs[0] = false;
        attrs[1] = false_;
        attrs[2] = null;
        attrs[3] = false_;
        attrs[4] = false_;
        attrs[5] = null;
        attrs[6] = null;
        attrs[7] = null;
        attrs[8] = null;
        return Arrays.hashCode(attrs);
    }
}
