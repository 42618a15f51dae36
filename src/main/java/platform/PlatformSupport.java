/*
 * The single INSTANCE hands out a fresh RandomProvider as the default IntSource on every
 * defaultRandom call.
 */
package platform;

import app.util.random.IntSource;
import app.util.random.RandomProvider;

/**
 * Platform-specific parts of the copy of the Kotlin standard library: the default random source.
 */
public final class PlatformSupport {
    public static final PlatformSupport INSTANCE = new PlatformSupport();

    public IntSource defaultRandom() {
        return new RandomProvider();
    }
}
