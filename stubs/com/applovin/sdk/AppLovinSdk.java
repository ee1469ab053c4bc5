// Stand-in for the AppLovin SDK: one instance, whose ad service gives the ads.
package com.applovin.sdk;

import android.content.Context;

/**
 * The context is ignored here, unlike AppLovin's, which uses it.
 */
public class AppLovinSdk {
    private static AppLovinSdk sInstance;
    private final AppLovinAdService mAdService = new AppLovinAdService();

    public static AppLovinSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppLovinSdk();
        }
        return sInstance;
    }

    public AppLovinAdService getAdService() {
        return mAdService;
    }
}
