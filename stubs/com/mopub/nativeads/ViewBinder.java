// Stand-in for MoPub's view binder: the ids of the views that an ad's texts go into. The stand-in
// ads have no images, so the image ids are taken and not kept.
package com.mopub.nativeads;

public class ViewBinder {
    final int titleId;
    final int textId;
    final int callToActionId;

    private ViewBinder(Builder builder) {
        titleId = builder.mTitleId;
        textId = builder.mTextId;
        callToActionId = builder.mCallToActionId;
    }

    public static class Builder {
        private int mTitleId;
        private int mTextId;
        private int mCallToActionId;

        /**
         * The layout is dropped here; MoPub's binder keeps it so the ad view can be inflated.
         */
        public Builder(int layoutId) {
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public Builder titleId(int id) {
            mTitleId = id;
            return this;
        }

        public Builder textId(int id) {
            mTextId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            mCallToActionId = id;
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
