package util.pool;

import java.util.List;

/**
 * A resetter class for clearing {@link List}s.
 */
public final class ListClearer implements Resetter {
    /**
     * Empties the list so it goes back to the pool with no elements.
     */
    @Override
    public void reset(final Object object) {
        ((List) object).clear();
    }
}
