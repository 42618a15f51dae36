// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MediaContent).
package com.google.android.gms.ads;

/**
 * The image or video of a native ad. The stand-in's blank native ads have none.
 */
public interface MediaContent {
    boolean hasVideoContent();

    VideoController getVideoController();
}
