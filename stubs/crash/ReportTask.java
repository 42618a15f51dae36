// Stand-in for Firebase Crashlytics (the uncaught-exception report callable).
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

import reporting.ExceptionContext;

/**
 * Reports one uncaught exception. The stand-in sends nothing, so its task
 * completes with no result.
 */
public final class ReportTask implements Callable<Task> {
    /**
     * Ignores every argument; Crashlytics writes the report from them.
     */
    public ReportTask(CrashReportController controller, long timestamp, Throwable exception, Thread thread, ExceptionContext context) {
    }

    @Override
    public Task call() {
        return Tasks.forResult(null);
    }
}
