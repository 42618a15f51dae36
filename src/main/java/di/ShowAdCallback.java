/*
 * Plain holder with no behaviour. Both references are final, so the action and its kind are fixed
 * once the callback is built.
 */
package di;

/**
 * Done-callback of the splash's app-open ad: holds the splash's ActionRunnable (kind 10), whose
 * target is the SplashActivity to leave for the home screen once the ad is over.
 */
public final class ShowAdCallback {
    public final Object action;
    public final int kind;

    public ShowAdCallback(Object action, int kind) {
        this.action = action;
        this.kind = kind;
    }
}
