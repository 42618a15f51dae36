// Stand-in for Firebase's direct executor (Firebase is not served here).
package executors;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread.
 */
public enum ImmediateExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
