package util.pool;

/**
 * Object Factory
 */
public interface ObjectFactory {
    /**
     * Called when the pool is empty. It should return a fresh instance to hand out.
     */
    Object create();
}
