// Stand-in for Meta Audience Network (com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory).
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.api.AdViewConstructorParams;
import com.facebook.ads.internal.api.MediaViewApi;

/**
 * Gives the loader of the SDK's implementation. The stand-in's media view API shows nothing.
 */
public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static DynamicLoader makeLoader(Context context) {
        return () -> new MediaViewApi() {
            @Override
            public void initialize(AdViewConstructorParams params, MediaView view) {
            }
        };
    }

    /** Creates the implementation objects. */
    public interface DynamicLoader {
        MediaViewApi createMediaViewApi();
    }
}
