/*
 * A video lifecycle callback whose end event only calls the base class and adds no behaviour.
 */
package app.ads2;

import com.google.android.gms.ads.VideoController;

public final class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
