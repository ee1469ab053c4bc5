// Stand-in for MoPub's base of native ads.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
