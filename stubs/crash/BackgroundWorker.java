// Stand-in for Firebase Crashlytics (CrashlyticsBackgroundWorker).
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

/**
 * Runs submitted tasks, here at once on the calling thread.
 */
public final class BackgroundWorker {
    /**
     * Nothing waits for earlier tasks, unlike Crashlytics's serial queue.
     */
    public Task submitTask(Callable<Task> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
