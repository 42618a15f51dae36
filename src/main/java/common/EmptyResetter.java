/*
 * Pool resetter that does nothing, so objects leave the pool with whatever state they were
 * released in.
 */
package common;

import util.pool.Resetter;

/**
 * Library callbacks that share one class; kind 19 is the pool resetter that leaves objects
 * as they are (Glide's FactoryPools empty resetter).
 */
public final class EmptyResetter implements Resetter {
    public EmptyResetter(int kind) {
    }

    @Override
    public void reset(Object object) {
    }
}
