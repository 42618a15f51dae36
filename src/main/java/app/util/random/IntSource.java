/*
 * Abstract int source with two static instances built once, when the class loads: DEFAULT, a
 * serializable source, and SHARED_INSTANCE, taken from the platform support's default random.
 */
package app.util.random;

import platform.PlatformSupport;

public abstract class IntSource {

    public static final SerializableIntSource DEFAULT;
    public static final IntSource SHARED_INSTANCE;

    public abstract int getValue();

    static {
        DEFAULT = new SerializableIntSource(0);
        SHARED_INSTANCE = PlatformSupport.INSTANCE.defaultRandom();
    }
}
