// Stand-in for the activate step of FirebaseRemoteConfig.fetchAndActivate (Firebase is not served here).
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * After a successful fetch, makes the fetched values current.
 */
public final class ActivateContinuation implements SuccessContinuation<Object, Boolean> {
    private final RemoteConfigClient client;

    public ActivateContinuation(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public Task<Boolean> then(Object ignored) {
        // Answers true even when the fetched values are already active, where Firebase answers
        // false.
        return Tasks.forResult(client.activate());
    }
}
