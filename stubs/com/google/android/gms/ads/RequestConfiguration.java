// Stand-in for Google Mobile Ads (com.google.android.gms.ads.RequestConfiguration).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings applied to every later ad request; here only the test device ids.
 */
public final class RequestConfiguration {
    public final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    /** Builds a RequestConfiguration. */
    public static final class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds.clear();
            testDeviceIds.addAll(ids);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(new ArrayList<>(testDeviceIds));
        }
    }
}
