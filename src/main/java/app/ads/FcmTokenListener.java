package app.ads;

import android.util.Log;

import com.google.android.gms.internal.ads.ol0;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.vk.santaclauscallgreetings.StartScreenActivity;

import tasks.TaskListener;

/**
 * Logs only when the token task succeeds; a failed task is ignored. The constructor argument is
 * not retained.
 */
public final class FcmTokenListener implements OnCompleteListener, TaskListener {

    public FcmTokenListener(ol0 source) {
        super();
    }

    @Override
    public void onComplete(Task task) {
        int state = StartScreenActivity.state;
        if (task.isSuccessful()) {
            Log.e("NEW_TOKEN", "Token received");
        }

    }
}
