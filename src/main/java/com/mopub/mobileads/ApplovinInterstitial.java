/*
 * Adapts the AppLovin SDK to the MoPub custom interstitial contract. loadInterstitial asks
 * AppLovin for the next interstitial ad, the load listener stores the received ad and reports the
 * outcome to MoPub, and showInterstitial later renders that stored ad in a dialog. The three
 * anonymous listener fields turn AppLovin callbacks into MoPub listener calls, each posted to the
 * activity's UI thread. The fields are set in loadInterstitial, so showInterstitial and every
 * callback depend on an earlier load that was given an Activity context.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

class ApplovinInterstitial extends CustomEventInterstitial {

    private CustomEventInterstitialListener mInterstitialListener;
    private AppLovinSdk sdk;
    /**
     * Ad from the most recent successful load; showInterstitial does nothing while this is still
     * null.
     */
    private AppLovinAd lastReceived;

    /**
     * Activity taken from the load context; every listener callback uses it to get onto the UI
     * thread.
     */
    private Activity mActivity;

    @Override
    protected void loadInterstitial(
            @NonNull final Context context, @NonNull CustomEventInterstitialListener interstitialListener,
            @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {
        mInterstitialListener = interstitialListener;
        // Only an Activity can host the dialog and post to the UI thread, so any other context
        // fails at once with a configuration error and no ad is requested.
        if (context instanceof Activity) {
            mActivity = (Activity) context;

            sdk = AppLovinSdk.getInstance( context );
            sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, mAppLovinAdLoadListener);
        }
        else {
            mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    protected void showInterstitial() {
        if (lastReceived != null) {
            Log.d("MoPub", "Showing AppLovin interstitial ad.");
            // Copied into a final local so the runnable renders the ad that was current when show
            // was called, even if a later load replaces lastReceived before the runnable runs.
            final AppLovinAd adToRender = lastReceived;
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // A new dialog is built for each show and wired to the display and click
                    // listeners, so MoPub hears the shown, dismissed and clicked events.
                    AppLovinInterstitialAdDialog inter = AppLovinInterstitialAd.create(sdk, mActivity);
                    inter.setAdClickListener(mAppLovinAdClickListener);
                    inter.setAdDisplayListener(mAppLovinAdDisplayListener);
                    inter.showAndRender(adToRender);
                }
            });
        }
    }

    @Override
    protected void onInvalidate() {}

    private AppLovinAdLoadListener mAppLovinAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived( final AppLovinAd appLovinAd )
        {
            // Stored before MoPub is notified, so a show triggered by onInterstitialLoaded finds
            // the ad.
            lastReceived = appLovinAd;
            mActivity.runOnUiThread( new Runnable() {
                public void run() {
                    mInterstitialListener.onInterstitialLoaded();
                }
            });
        }

        @Override
        public void failedToReceiveAd( final int errorCode )
        {
            mActivity.runOnUiThread( new Runnable() {
                public void run() {
                    // Map the AppLovin error code onto a MoPub error code
                    if ( errorCode == 204 ) {
                        mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NO_FILL);
                    }
                    else if (errorCode >= 500) {
                        mInterstitialListener.onInterstitialFailed(MoPubErrorCode.SERVER_ERROR);
                    }
                    else if (errorCode < 0) {
                        mInterstitialListener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
                    }
                    else {
                        mInterstitialListener.onInterstitialFailed(MoPubErrorCode.UNSPECIFIED);
                    }
                }
            });
        }
    };

    private AppLovinAdDisplayListener mAppLovinAdDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed( AppLovinAd appLovinAd ) {
            mActivity.runOnUiThread( new Runnable() {
                public void run() {
                    mInterstitialListener.onInterstitialShown();
                }
            });
        }

        @Override
        public void adHidden( AppLovinAd appLovinAd ) {
            mActivity.runOnUiThread( new Runnable() {
                public void run() {
                    mInterstitialListener.onInterstitialDismissed();
                }
            });
        }
    };

    private AppLovinAdClickListener mAppLovinAdClickListener = new AppLovinAdClickListener() {

        @Override
        public void adClicked( AppLovinAd appLovinAd ) {
            mActivity.runOnUiThread( new Runnable() {
                public void run() {
                    // A click is reported both as a click and as leaving the application, in that
                    // order.
                    mInterstitialListener.onInterstitialClicked();
                    mInterstitialListener.onLeaveApplication();
                }
            });
        }
    };
}
