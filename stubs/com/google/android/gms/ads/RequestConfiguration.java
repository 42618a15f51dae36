// Stand-in for Google Mobile Ads (com.google.android.gms.ads.RequestConfiguration).
package com.google.android.gms.ads;

import java.util.List;

/**
 * Settings for later ad requests. The stand-in serves test and live requests alike, so they change
 * nothing.
 */
public final class RequestConfiguration {
    private RequestConfiguration() {
    }

    /** Builds a RequestConfiguration. */
    public static final class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
