// Stand-in for MoPub's native ad loader. No ad network is asked: makeRequest answers on the main
// looper with a static ad made for the ad unit id, or a failure without one.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String mAdUnitId;
    private final MoPubNativeNetworkListener mListener;
    private MoPubStaticNativeAdRenderer mRenderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        mRenderer = renderer;
    }

    /**
     * The parameters are ignored here; MoPub's request uses them for targeting.
     */
    public void makeRequest(RequestParameters requestParameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdUnitId == null || mAdUnitId.isEmpty() || mRenderer == null) {
                    mListener.onNativeFail(NativeErrorCode.INVALID_REQUEST);
                    return;
                }
                mListener.onNativeLoad(new NativeAd(new StaticNativeAd("Ad " + mAdUnitId,
                        "Native ad for " + mAdUnitId, "Open")));
            }
        });
    }
}
