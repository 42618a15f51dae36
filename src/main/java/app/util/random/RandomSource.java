/*
 * Subclasses choose which Random to supply; each getValue draws one full-range int from it.
 */
package app.util.random;

import java.util.Random;

/**
 * An IntSource backed by a java.util.Random (the copy of Kotlin's AbstractPlatformRandom).
 */
public abstract class RandomSource extends IntSource {
    public abstract Random getRandom();

    @Override
    public int getValue() {
        return getRandom().nextInt();
    }
}
