/*
 * Checks that SetProvider, built from a list of suppliers, never lets a second get see a partly
 * built set while the first get is still calling the suppliers.
 */
package app.di;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** The set of provider values, resolved once. */
public class SetProviderTest {
    /** A get that arrives while the first get is still resolving waits for it and sees every value. */
    @Test
    public void secondGetDuringResolutionSeesTheWholeSet() throws Exception {
        // resolving tells the test that the first get has entered the slow supplier; release lets
        // that supplier return.
        CountDownLatch resolving = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        SetProvider provider = new SetProvider(List.of(() -> {
            resolving.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return "slow";
        }, () -> "fast"));
        ExecutorService threads = Executors.newFixedThreadPool(2);
        try {
            Future<?> first = threads.submit(provider::get);
            resolving.await();
            AtomicReference<Thread> second = new AtomicReference<>();
            Future<Integer> seen = threads.submit(() -> {
                second.set(Thread.currentThread());
                return ((Set<?>) provider.get()).size();
            });
            // Polls until the second thread is BLOCKED, meaning it waits on the monitor the first
            // get holds, or until it has already finished.
            while (!seen.isDone() && (second.get() == null || second.get().getState() != Thread.State.BLOCKED)) {
                Thread.sleep(5);
            }
            release.countDown();
            first.get();
            // Two suppliers give two values, so a complete set has size 2.
            assertEquals(2, (int) seen.get());
        } finally {
            threads.shutdownNow();
        }
    }
}
