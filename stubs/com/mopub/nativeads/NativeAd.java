// Stand-in for MoPub's native ad: holds the ad that the network gave.
package com.mopub.nativeads;

public class NativeAd {
    private final BaseNativeAd mBaseNativeAd;

    NativeAd(BaseNativeAd baseNativeAd) {
        mBaseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return mBaseNativeAd;
    }
}
