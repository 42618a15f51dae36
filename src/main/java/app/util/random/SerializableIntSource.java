/*
 * Serializable IntSource whose getValue forwards each call to IntSource.SHARED_INSTANCE.
 */
package app.util.random;

import java.io.Serializable;

public final class SerializableIntSource
        extends IntSource
        implements Serializable {
    public SerializableIntSource(int i) {}

    @Override
    public final int getValue() {
        return IntSource.SHARED_INSTANCE.getValue();
    }
}
