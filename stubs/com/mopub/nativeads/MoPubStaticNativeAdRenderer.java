// Stand-in for MoPub's static native renderer: puts an ad's texts into the views its binder names.
package com.mopub.nativeads;

import android.view.View;
import android.widget.TextView;

public class MoPubStaticNativeAdRenderer {
    private final ViewBinder mViewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    /**
     * Only texts are set here; MoPub's renderer also loads the images.
     */
    public void renderAdView(View view, StaticNativeAd ad) {
        ((TextView) view.findViewById(mViewBinder.titleId)).setText(ad.getTitle());
        ((TextView) view.findViewById(mViewBinder.textId)).setText(ad.getText());
        ((TextView) view.findViewById(mViewBinder.callToActionId)).setText(ad.getCallToAction());
    }
}
