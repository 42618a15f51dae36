// Stand-in for Meta Audience Network (com.facebook.ads.internal.api.AdViewConstructorParams).
package com.facebook.ads.internal.api;

import android.content.Context;

/**
 * What an ad view was constructed with.
 */
public final class AdViewConstructorParams {
    private final Context context;

    public AdViewConstructorParams(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
