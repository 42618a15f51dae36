package app.ads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs only when the token task succeeds; a failed task is ignored.
 */
public final class FcmTokenListener implements OnCompleteListener {

    public FcmTokenListener() {
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.e("NEW_TOKEN", "Token received");
        }

    }
}
