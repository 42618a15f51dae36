// Stand-in for a Firebase remote config continuation (Firebase is not served here).
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Drops the fetched document once the fetch has succeeded, as fetch() answers with no value. The
 * kind is not read: this class has only this step.
 */
public final class TaskContinuation implements SuccessContinuation<Object, Void> {
    public TaskContinuation(int kind) {
    }

    @Override
    public Task<Void> then(Object fetched) {
        return Tasks.forResult(null);
    }
}
