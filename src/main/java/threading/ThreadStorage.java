/*
 * Gives each thread its own java.util.Random, created on that thread's first get and kept for that
 * thread.
 */
package threading;

import java.util.Random;

/**
 * Library callbacks that share one class; kind 9 is the per-thread Random of Kotlin's
 * FallbackThreadLocalRandom.
 */
public final class ThreadStorage extends ThreadLocal<Object> {
    public ThreadStorage(int kind) {
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
