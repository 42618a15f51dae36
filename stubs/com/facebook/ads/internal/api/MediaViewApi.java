// Stand-in for Meta Audience Network (com.facebook.ads.internal.api.MediaViewApi).
package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;

/**
 * The implementation behind a MediaView.
 */
public interface MediaViewApi {
    void initialize(AdViewConstructorParams params, MediaView view);
}
