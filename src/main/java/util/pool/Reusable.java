/*
 * Each pooled object returns its own RecycleState, whose recycled flag starts false.
 */
package util.pool;

/**
 * A pooled object whose recycled flag the pool keeps (the copy of Glide's FactoryPools.Poolable
 * with its StateVerifier).
 */
public interface Reusable {
    RecycleState getRecycleState();

    /** Whether the object is back in the pool. */
    final class RecycleState {
        public boolean recycled;
    }
}
