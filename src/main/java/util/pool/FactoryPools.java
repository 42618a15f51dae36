package util.pool;

import androidx.core.util.Pools;

import common.DispatchCallback;

/**
 * A utility class to manage object pools.
 */
public abstract class FactoryPools {
    public static final DispatchCallback sSharedPool = new DispatchCallback(19);

    /**
     * Builds a thread-safe pool that keeps at most size spare objects, each reset by sSharedPool
     * when released.
     */
    public static FactoryPool create(int size, ObjectFactory factory) {
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool<>(size);
        return new FactoryPool(pool, factory, sSharedPool);
    }
}
