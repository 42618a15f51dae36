// Stand-in for Google Mobile Ads (com.google.android.gms.ads.VideoController).
package com.google.android.gms.ads;

/**
 * Video playback of an ad. The stand-in's placeholder ads have no video.
 */
public final class VideoController {
    private VideoController() {
    }

    /**
     * The callbacks are dropped here, while Google Mobile Ads keeps and calls them.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Told about video events; does nothing unless overridden. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
