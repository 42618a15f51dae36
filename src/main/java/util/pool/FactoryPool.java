/*
 * Wraps a synchronized pool so that acquire never returns null: an empty pool falls back to the
 * factory, with a log line when verbose logging is on. Reusable objects have their recycled flag
 * cleared on acquire and set on release, and release resets each object before handing it back.
 */
package util.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
    public final Pools.Pool delegate;
    public final ObjectFactory factory;
    public final Resetter resetter;

    public FactoryPool(Pools.SynchronizedPool delegate, ObjectFactory factory, Resetter resetter) {
        this.delegate = delegate;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public Object acquire() {
        Object result = delegate.acquire();
        if (result == null) {
            result = factory.create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + result.getClass());
            }
        }
        if (result instanceof Reusable) {
            ((Reusable) result).getRecycleState().recycled = false;
        }
        return result;
    }

    @Override
    public boolean release(Object instance) {
        if (instance instanceof Reusable) {
            ((Reusable) instance).getRecycleState().recycled = true;
        }
        resetter.reset(instance);
        // Returns the delegate's answer, which is false when the pool is full; the object has
        // still been flagged and reset by then.
        return delegate.release(instance);
    }
}
