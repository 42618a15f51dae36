/*
 * Provides one process-wide holder of the sign-in SharedPreferences file, opened in private mode;
 * getInstance creates it lazily under a static lock, so concurrent first calls get the same
 * object.
 */
package auth.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Holds the shared preferences used for sign-in.
 */
public final class SignInPreferences {
    public static final ReentrantLock sLock = new ReentrantLock();
    public static SignInPreferences instance;
    public final SharedPreferences prefs;
    public final ReentrantLock mLock = new ReentrantLock();

    public static SignInPreferences getInstance(Context context) {
        Preconditions.checkNotNull(context);
        sLock.lock();
        try {
            if (instance == null)
                instance = new SignInPreferences(context.getApplicationContext());

            return instance;

        } finally {
            sLock.unlock();
        }
    }

    public SignInPreferences(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }
}
