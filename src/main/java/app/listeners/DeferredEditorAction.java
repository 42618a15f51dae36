package app.listeners;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;

/**
 * A Runnable that performs one of the ImageEditorActivity's deferred actions, chosen by mode.
 */
public final class DeferredEditorAction implements Runnable {

    public final int mode;
    public final ImageEditorActivity activity;

    public DeferredEditorAction(ImageEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 starts loading the AppLovin ad. Every other mode, not just 1, re-enables the
        // filter button.
        switch (mode) {
            case 0:
                activity.rewardedAd.loadAd();
                return;
            default:
                activity.filterButton.setEnabled(true);
                return;
        }
    }
}
