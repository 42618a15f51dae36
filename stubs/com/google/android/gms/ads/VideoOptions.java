// Stand-in for Google Mobile Ads (com.google.android.gms.ads.VideoOptions).
package com.google.android.gms.ads;

/**
 * How ad video plays.
 */
public final class VideoOptions {
    private VideoOptions() {
    }

    /** Builds VideoOptions. */
    public static final class Builder {
        /**
         * Ignored here; Google Mobile Ads applies it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
