package util.pool;

import java.util.ArrayList;

/**
 * Factory for creating {@link ArrayList}s.
 */
public final class ArrayListFactory implements ObjectFactory {
    /**
     * Each call returns a new empty list for a pool that has none spare.
     */
    @Override
    public Object create() {
        return new ArrayList<>();
    }
}
