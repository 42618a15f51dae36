// Stand-in for Google Play services stats (com.google.android.gms.stats.WakeLock).
package wakelock;

/**
 * A counted wake lock: held while refCount is above zero.
 */
public class WakeLockWrapper {
    public final Object lock = new Object();
    public final String tag;
    public int refCount;

    public WakeLockWrapper(String tag) {
        this.tag = tag;
    }

    public boolean isHeld() {
        return refCount > 0;
    }

    /** Drops pending timeouts; the stand-in schedules none. */
    public void clearPending() {
    }

    public void release() {
        if (refCount > 0) {
            // Only a count changes; no system lock is released.
            refCount--;
        }
    }
}
