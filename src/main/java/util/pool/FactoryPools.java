package util.pool;

import androidx.core.util.Pools;

import common.EmptyResetter;

/**
 * A utility class to manage object pools.
 */
public abstract class FactoryPools {
    public static final EmptyResetter EMPTY_RESETTER = new EmptyResetter(19);

    /**
     * Builds a thread-safe pool that keeps at most size spare objects, each reset by EMPTY_RESETTER
     * when released.
     */
    public static FactoryPool create(int size, ObjectFactory factory) {
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool<>(size);
        return new FactoryPool(pool, factory, EMPTY_RESETTER);
    }
}
