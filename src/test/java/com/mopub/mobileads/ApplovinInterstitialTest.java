/*
 * Tests the ApplovinInterstitial custom event under Robolectric against the AppLovin stubs. The
 * listener records each callback as a string in mEvents, so each test compares the exact order of
 * events. The stub dialog's tap and dismiss are driven by hand, and failed loads are forced
 * through the stub ad service.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinSdk;

import net.selnevel.games.unity.plugins.base.GoGameUnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplovinInterstitialTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh activity,
     * which also becomes UnityPlayer.currentActivity.
     */
    private final GoGameUnityPlayerActivity mActivity = Robolectric.setupActivity(GoGameUnityPlayerActivity.class);
    private final List<String> mEvents = new ArrayList<>();

    private CustomEventInterstitial load(Context context) throws Exception {
        // Created by name through its no-argument constructor; the instance must extend
        // CustomEventInterstitial for the cast.
        CustomEventInterstitial interstitial = (CustomEventInterstitial) Class
                .forName("com.mopub.mobileads.ApplovinInterstitial").getDeclaredConstructor().newInstance();
        interstitial.loadInterstitial(context, new CustomEventInterstitial.CustomEventInterstitialListener() {
            public void onInterstitialLoaded() { mEvents.add("loaded"); }
            public void onInterstitialFailed(MoPubErrorCode errorCode) { mEvents.add(errorCode.name()); }
            public void onInterstitialShown() { mEvents.add("shown"); }
            public void onInterstitialClicked() { mEvents.add("clicked"); }
            public void onLeaveApplication() { mEvents.add("left"); }
            public void onInterstitialDismissed() { mEvents.add("dismissed"); }
        }, Collections.emptyMap(), Collections.emptyMap());
        return interstitial;
    }

    @Test
    public void loadsShowsAndReportsEveryCallback() throws Exception {
        CustomEventInterstitial interstitial = load(mActivity);
        interstitial.showInterstitial();
        // Runs any work queued on the main looper before the test looks for the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Dismissing fires the stub's dismiss listener, which reports adHidden and ends the
        // sequence with dismissed.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // One tap produces both clicked and left, in that order.
        assertEquals(List.of("loaded", "shown", "clicked", "left", "dismissed"), mEvents);
    }

    @Test
    public void needsAnActivityAndAnAdBeforeShowing() throws Exception {
        // An application context is not an Activity, so showing ends in
        // ADAPTER_CONFIGURATION_ERROR, no dialog appears, and the load itself reports nothing.
        load(mActivity.getApplicationContext()).showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ADAPTER_CONFIGURATION_ERROR"), mEvents);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mapsLoadFailureCodes() throws Exception {
        // Each pass arms one failure and then loads; the expected mapping is 204 to NO_FILL, 500
        // to SERVER_ERROR, -1 to INTERNAL_ERROR and 404 to UNSPECIFIED.
        for (int code : new int[] {204, 500, -1, 404}) {
            // The stub service clears the armed code on its next loadNextAd, so each armed code
            // fails only the load that follows it.
            AppLovinSdk.getInstance(mActivity).getAdService().failNextLoad(code);
            load(mActivity);
        }
        assertEquals(List.of("NO_FILL", "SERVER_ERROR", "INTERNAL_ERROR", "UNSPECIFIED"), mEvents);
    }
}
