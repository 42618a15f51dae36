// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the real one needs a FirebaseApp
// set up from the Firebase project's settings (google_app_id and the like), which the app does not carry.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

/**
 * Push messaging with no push server to reach: every token request fails the way Firebase reports
 * an unreachable service.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Answers a task that fails with "SERVICE_NOT_AVAILABLE", as Firebase does when offline. */
    public Task<String> getToken() {
        // Always fails; the real getToken resolves with the registration token when the service is
        // reachable.
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        return source.getTask();
    }
}
