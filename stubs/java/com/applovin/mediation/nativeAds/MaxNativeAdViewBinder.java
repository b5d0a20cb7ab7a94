/*
 * Collects a layout id and seven view ids; unlike AppLovin's binder, nothing fills those views
 * here: MaxNativeAdView only inflates the layout and logs set ids missing from it, skipping unset
 * ones (0).
 */
package com.applovin.mediation.nativeAds;

/**
 * Stand-in for AppLovin's MaxNativeAdViewBinder: the layout of a native ad view and the ids of
 * the views in it that the ad fills.
 */
public class MaxNativeAdViewBinder {

    final int layoutResourceId;
    final int[] boundViewIds;

    MaxNativeAdViewBinder(Builder builder) {
        layoutResourceId = builder.layoutResourceId;
        boundViewIds = new int[] {builder.titleId, builder.bodyId, builder.advertiserId,
                builder.iconId, builder.mediaId, builder.optionsId, builder.callToActionId};
    }

    /** Collects the layout and view ids. */
    public static class Builder {

        private final int layoutResourceId;
        private int titleId;
        private int bodyId;
        private int advertiserId;
        private int iconId;
        private int mediaId;
        private int optionsId;
        private int callToActionId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int id) {
            titleId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            bodyId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            advertiserId = id;
            return this;
        }

        public Builder setIconImageViewId(int id) {
            iconId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            mediaId = id;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            optionsId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            callToActionId = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
