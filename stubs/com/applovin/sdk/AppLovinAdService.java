// Stand-in for AppLovin's ad service. No ad network is asked: each load gives a new ad, unless a
// test's own call to failNextLoad makes the next one fail with its code.
package com.applovin.sdk;

public class AppLovinAdService {
    private Integer mNextErrorCode;

    public void failNextLoad(int errorCode) {
        mNextErrorCode = errorCode;
    }

    /**
     * Answers at once and ignores size. AppLovin's service loads over the network.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        Integer errorCode = mNextErrorCode;
        mNextErrorCode = null;
        if (errorCode != null) {
            listener.failedToReceiveAd(errorCode);
        } else {
            listener.adReceived(new AppLovinAd());
        }
    }
}
