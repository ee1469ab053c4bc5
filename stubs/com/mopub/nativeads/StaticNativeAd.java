// Stand-in for MoPub's static native ad: its texts, a click on the prepared view, and impressions,
// which are reported to MoPub's log.
package com.mopub.nativeads;

import android.view.View;

import com.mopub.common.logging.MoPubLog;

public class StaticNativeAd extends BaseNativeAd {
    private final String mTitle;
    private final String mText;
    private final String mCallToAction;

    StaticNativeAd(String title, String text, String callToAction) {
        mTitle = title;
        mText = text;
        mCallToAction = callToAction;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public void prepare(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoPubLog.d("Native ad clicked: " + mTitle);
            }
        });
    }

    public void recordImpression(View view) {
        MoPubLog.d("Native ad impression: " + mTitle);
    }
}
