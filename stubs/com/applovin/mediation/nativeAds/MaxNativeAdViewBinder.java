// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdViewBinder).
package com.applovin.mediation.nativeAds;

/**
 * Names a native ad layout and which of its views hold the title, body, icon, media and button.
 */
public final class MaxNativeAdViewBinder {
    public final int layoutResourceId;

    private MaxNativeAdViewBinder(Builder builder) {
        this.layoutResourceId = builder.layoutResourceId;
    }

    /** Builds a MaxNativeAdViewBinder. */
    public static final class Builder {
        private final int layoutResourceId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        /**
         * These setters ignore their view ids in this stub, unlike AppLovin MAX, which binds the
         * ad's assets to those views.
         */
        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
