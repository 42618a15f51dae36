/*
 * Subclasses fill in the background step and the result step. The final methods only call them
 * directly, so the thread each step runs on is up to the caller.
 */
package wishlist;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A load in two steps: doInBackground on the task's own thread pool, then onPostExecute on the
 * main thread. ActionRunnable case 24 runs the first and posts case 23, which runs the second.
 */
public abstract class WishListTask {
    public final Executor executor;

    public WishListTask(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public final void loadInBackground() {
        doInBackground();
    }

    public final void deliverResult() {
        onPostExecute();
    }
}
