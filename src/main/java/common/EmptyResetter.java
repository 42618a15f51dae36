package common;

import util.pool.Resetter;

/**
 * Library lambdas that R8 merged into one class; kind 19 is the pool resetter that leaves objects
 * as they are (Glide's FactoryPools empty resetter).
 */
public final class DispatchCallback implements Resetter {
    public DispatchCallback(int kind) {
    }

    @Override
    public void reset(Object object) {
    }
}
