/*
 * Tests the GoGameMopubNativeAd bridge under Robolectric, with both slots loaded before each test:
 * slot 0 fills the main menu layout and slot 1 the pause menu layout. Impressions and clicks are
 * read from the MoPub log tag, and load errors from the GoGame MoPub tag.
 */
package net.selnevel.gogamemopubnativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mopub.mobileads.native_static.R;

import net.selnevel.games.unity.plugins.base.GoGameUnityPlayerActivity;
import net.selnevel.games.unity.plugins.base.Logs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoGameMopubNativeAdTest {
    private final GoGameUnityPlayerActivity mActivity = Robolectric.setupActivity(GoGameUnityPlayerActivity.class);
    private final String[] mIds = {"main", "pause"};

    @Before
    public void loadBothSlots() {
        // These flags are static and outlive a test, so clearing them makes InitNativeAd and
        // ShowAds act as on a fresh start.
        GoGameMopubNativeAd.bAddAdsLayout = false;
        GoGameMopubNativeAd.bIsShowAds = false;
        GoGameMopubNativeAd.InitNativeAd("GameCore", mIds);
        GoGameMopubNativeAd.LoadNativeAd(0);
        GoGameMopubNativeAd.LoadNativeAd(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView view(int id) {
        View layout = GoGameMopubNativeAd.mMainMenuLayout.findViewById(id);
        // Falls back to the pause menu layout when the main one has no view with the id.
        return (TextView) (layout != null ? layout : GoGameMopubNativeAd.mPauseMenuLayout.findViewById(id));
    }

    @Test
    public void loadsStylesShowsAndRoutesClicksOnMainMenu() {
        assertTrue(GoGameMopubNativeAd.IsAdsLoaded(0));
        Typeface font = view(R.id.titleId).getTypeface();
        // The title gets a custom typeface, shared by the text and sponsored labels, while the
        // call-to-action label keeps a different one.
        assertNotSame(new TextView(mActivity).getTypeface(), font);
        assertSame(font, view(R.id.textId).getTypeface());
        assertSame(font, view(R.id.sponsoredId).getTypeface());
        assertNotSame(font, view(R.id.ctaId).getTypeface());

        GoGameMopubNativeAd.ShowAds(true, 0);
        GoGameMopubNativeAd.ShowAds(false, 0);
        GoGameMopubNativeAd.ShowAds(true, 0);
        // Show, hide and show leave two children, one per menu layout, so the layouts are added
        // once and not on every show.
        assertEquals(2, mActivity.getLayout().getChildCount());
        assertEquals(View.VISIBLE, GoGameMopubNativeAd.mMainMenuLayout.getVisibility());
        assertEquals("Ad main", view(R.id.titleId).getText().toString());
        GoGameMopubNativeAd.mMainMenuLayout.findViewById(R.id.iconImageId).performClick();
        view(R.id.titleId).performClick();
        // Each of the two shows logs an impression, and both the icon tap and the title tap log a
        // click.
        assertEquals(List.of("Native ad impression: Ad main", "Native ad impression: Ad main",
                "Native ad clicked: Ad main", "Native ad clicked: Ad main"), Logs.of("MoPub"));

        GoGameMopubNativeAd.ShowAds(false, 0);
        assertEquals(View.GONE, GoGameMopubNativeAd.mMainMenuLayout.getVisibility());
    }

    @Test
    public void routesMainImageTapOnPauseMenu() {
        GoGameMopubNativeAd.ShowAds(true, 1);
        assertEquals(View.VISIBLE, GoGameMopubNativeAd.mPauseMenuLayout.getVisibility());
        assertEquals("Ad pause", view(R.id.pause_menu_titleId).getText().toString());
        GoGameMopubNativeAd.mPauseMenuLayout.findViewById(R.id.pause_menu_mainImageId).performClick();
        assertEquals(List.of("Native ad impression: Ad pause", "Native ad clicked: Ad pause"), Logs.of("MoPub"));
    }

    @Test
    public void showFlagIsSharedAndFailedLoadKeepsEarlierAd() {
        GoGameMopubNativeAd.ShowAds(true, 0);
        // The second show on slot 0 logs nothing more, and with the shared show flag still set,
        // showing slot 1 does nothing: no impression and an empty pause title.
        GoGameMopubNativeAd.ShowAds(true, 0);
        GoGameMopubNativeAd.ShowAds(true, 1);
        assertEquals(List.of("Native ad impression: Ad main"), Logs.of("MoPub"));
        assertEquals("", view(R.id.pause_menu_titleId).getText().toString());

        // The bridge reads its ids from this same array, so the empty id reaches the next load.
        mIds[1] = "";
        GoGameMopubNativeAd.LoadNativeAd(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The failed reload logs INVALID_REQUEST and keeps the earlier ad, so IsAdsLoaded stays
        // true.
        assertTrue(GoGameMopubNativeAd.IsAdsLoaded(1));
        assertTrue(Logs.of("GoGame MoPub").contains("NativeErrorCode INVALID_REQUEST"));
    }
}
