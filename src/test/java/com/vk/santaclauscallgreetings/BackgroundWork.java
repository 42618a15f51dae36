/*
 * Polls a condition, sleeping 10 ms of real time and then draining the main looper, so results
 * posted from other threads reach the screen. After the limit it returns without failing and
 * leaves the caller's assertion to report.
 */
package com.vk.santaclauscallgreetings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Waits for work the app does off the main thread (a background load, a Glide request) to reach the screen. */
public final class BackgroundWork {
    private BackgroundWork() {
    }

    /** Runs the main looper every 10 ms until done answers true, for at most the given milliseconds. */
    public static void await(long millis, BooleanSupplier done) {
        // The loop counts 10 per round rather than clock time, and a condition already true stops
        // it before any sleep.
        for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
