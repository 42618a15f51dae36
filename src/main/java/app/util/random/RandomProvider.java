/*
 * RandomSource that returns the Random held in a ThreadStorage, casting whatever the storage gives
 * back.
 */
package app.util.random;

import java.util.Random;

import threading.ThreadStorage;

public final class RandomProvider extends RandomSource {
    public final ThreadStorage storage = new ThreadStorage(9);

    @Override
    public final Random getRandom() {
        Object value = this.storage.get();
        return (Random) value;
    }

}
