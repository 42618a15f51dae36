package util.pool;

/**
 * Resets objects before they are returned to a pool.
 */
public interface Resetter {
    /**
     * Runs on every release, before the object is offered back to the pool.
     */
    void reset(Object object);
}
