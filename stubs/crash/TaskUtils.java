// Stand-in for Firebase Crashlytics (Utils.awaitEvenIfOnMainThread).
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Waits for a task's result.
 */
public final class TaskUtils {
    private TaskUtils() {
    }

    public static Object awaitResult(Task task) throws Exception {
        // Fails on the main thread, unlike awaitEvenIfOnMainThread.
        return Tasks.await(task);
    }
}
