/*
 * Tests the GoGameMopubBannerAd bridge under Robolectric; the bridge keeps its state in static
 * arrays indexed by ad slot. InitNativeAd adds one hidden container per id to the activity's
 * layout. LoadNativeAd fills mAdsLoaded on the main looper and reports to the game object, logged
 * under the Unity tag as object.method(argument). ShowAds toggles the container and moves the
 * loaded view into or out of mParentAds.
 */
package net.selnevel.gogamemopubbannerad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.mopub.mobileads.MoPubView;

import net.selnevel.games.unity.plugins.base.GoGameUnityPlayerActivity;
import net.selnevel.games.unity.plugins.base.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoGameMopubBannerAdTest {
    private final GoGameUnityPlayerActivity mActivity = Robolectric.setupActivity(GoGameUnityPlayerActivity.class);

    private void init(String... ids) {
        // The flag is static and survives from one test to the next, so each init starts it at
        // false.
        GoGameMopubBannerAd.isShowAfterLoad = false;
        GoGameMopubBannerAd.InitNativeAd("GameCore", ids);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsShowsAndHidesMainMenuBanner() {
        init("main", "pause");
        assertSame(mActivity.getLayout(), GoGameMopubBannerAd.mLayoutView[0].getParent());
        assertSame(mActivity.getLayout(), GoGameMopubBannerAd.mLayoutView[1].getParent());
        assertEquals(View.GONE, GoGameMopubBannerAd.mLayoutView[0].getVisibility());
        // 320 is the phone banner width; large screens get 728, as the last test checks.
        assertEquals(320, GoGameMopubBannerAd.lp[0].width);

        GoGameMopubBannerAd.LoadNativeAd(0);
        idle();
        assertTrue(GoGameMopubBannerAd.IsAdsLoaded(0));
        // Success reaches the object named in init with (Clone) appended, calling
        // onAdBannerLoadedEvent.
        assertEquals(List.of("GameCore(Clone).onAdBannerLoadedEvent(onAdBannerLoadedEvent)"), Logs.of("Unity"));

        GoGameMopubBannerAd.ShowAds(true, 0);
        assertEquals(View.VISIBLE, GoGameMopubBannerAd.mLayoutView[0].getVisibility());
        // Showing attaches the loaded view as the only child of its slot's parent, and hiding
        // detaches it again.
        assertEquals(1, GoGameMopubBannerAd.mParentAds[0].getChildCount());
        assertSame(GoGameMopubBannerAd.mAdsLoaded[0], GoGameMopubBannerAd.mParentAds[0].getChildAt(0));

        GoGameMopubBannerAd.ShowAds(false, 0);
        assertEquals(View.GONE, GoGameMopubBannerAd.mLayoutView[0].getVisibility());
        assertEquals(0, GoGameMopubBannerAd.mParentAds[0].getChildCount());

        MoPubView first = GoGameMopubBannerAd.mAdsLoaded[0];
        // A reload empties the previous view and clears the loaded flag at once; the replacement
        // arrives only after idling, as a different object.
        GoGameMopubBannerAd.LoadNativeAd(0);
        assertEquals(0, first.getChildCount());
        assertFalse(GoGameMopubBannerAd.IsAdsLoaded(0));
        idle();
        assertNotSame(first, GoGameMopubBannerAd.mAdsLoaded[0]);
    }

    @Test
    public void showAskedBeforeLoadWaitsForItUnlessHidden() {
        init("main", "pause");
        // A show asked before the load is remembered and applied when the load finishes.
        GoGameMopubBannerAd.ShowAds(true, 1);
        GoGameMopubBannerAd.LoadNativeAd(1);
        idle();
        assertEquals(View.VISIBLE, GoGameMopubBannerAd.mLayoutView[1].getVisibility());
        assertSame(GoGameMopubBannerAd.mAdsLoaded[1], GoGameMopubBannerAd.mParentAds[1].getChildAt(0));

        init("main", "pause");
        GoGameMopubBannerAd.ShowAds(true, 1);
        // Hiding after a pending show cancels it, so the finished load stays hidden.
        GoGameMopubBannerAd.ShowAds(false, 1);
        GoGameMopubBannerAd.LoadNativeAd(1);
        idle();
        assertTrue(GoGameMopubBannerAd.IsAdsLoaded(1));
        assertEquals(View.GONE, GoGameMopubBannerAd.mLayoutView[1].getVisibility());
    }

    @Test
    public void reportsFailureAndClicks() {
        // The empty first id makes slot 0 fail, reported as onAdFailedEvent with no argument,
        // while slot 1 loads.
        init("", "pause");
        GoGameMopubBannerAd.LoadNativeAd(0);
        GoGameMopubBannerAd.LoadNativeAd(1);
        idle();
        assertFalse(GoGameMopubBannerAd.IsAdsLoaded(0));
        GoGameMopubBannerAd.ShowAds(true, 1);
        // A tap on the banner's current view reports OnNativeAdClicked to the game.
        GoGameMopubBannerAd.mAdsLoaded[1].AdViewCurrent.performClick();
        assertEquals(List.of("GameCore(Clone).onAdFailedEvent()",
                "GameCore(Clone).onAdBannerLoadedEvent(onAdBannerLoadedEvent)",
                "GameCore(Clone).OnNativeAdClicked()"), Logs.of("Unity"));
    }

    @Test
    @Config(qualifiers = "large")
    public void inflatesTabletLayoutsOnLargeScreens() {
        // The large qualifier makes isTablet true, which selects the 728-wide layout.
        assertTrue(GoGameMopubBannerAd.isTablet(mActivity));
        init("main", "pause");
        assertEquals(728, GoGameMopubBannerAd.lp[0].width);
    }
}
