// Stand-in for Google Mobile Ads (com.google.android.gms.ads.VideoOptions).
package com.google.android.gms.ads;

/**
 * How ad video plays.
 */
public final class VideoOptions {
    public final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    /** Builds VideoOptions. */
    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
