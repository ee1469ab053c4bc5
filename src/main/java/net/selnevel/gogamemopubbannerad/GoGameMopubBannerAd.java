/*
 * Shows up to two MoPub banner ads, slot 0 in a main-menu container and slot 1 in a pause-menu
 * container, on top of the Unity activity's FrameLayout. InitNativeAd must run first: it inflates
 * both containers hidden, attaches them, finds each slot's outer frame and copies its layout
 * params. LoadNativeAd then builds a fresh MoPubView for a slot, and its listener stores the
 * loaded banner and reports events to the Unity object "GameCore(Clone)". ShowAds moves a loaded
 * banner into its frame, or records a pending request that onBannerLoaded fulfils. Every array has
 * length 2, so a slotIndex outside 0..1 throws ArrayIndexOutOfBoundsException.
 */
package net.selnevel.gogamemopubbannerad;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.native_static.R;
import com.unity3d.player.UnityPlayer;

import net.selnevel.games.unity.plugins.base.GoGameUnityPlayerActivity;

public class GoGameMopubBannerAd {

	/**
	 * InitNativeAd keeps the caller's array; LoadNativeAd reads entries 0 and 1, so it needs at
	 * least two IDs.
	 */
	static String[] mAdsUnitIDs;

	public static String mKeyword;
	static LinearLayout[] mLayoutView = new LinearLayout[2];
	/**
	 * This flag and slotadsneedshow form one pending show request shared by both slots. For
	 * example, ShowAds(true, 1) before slot 1 has loaded sets the flag and slot 1, and the later
	 * onBannerLoaded for slot 1 shows it; a slot 0 load in between does not.
	 */
	static boolean isShowAfterLoad = false;
	static int slotadsneedshow = 0;

	/**
	 * A non-null entry means the slot's banner finished loading; IsAdsLoaded reads this array.
	 */
	static MoPubView[] mAdsLoaded = new MoPubView[2];
	/**
	 * Holds the view currently requested for each slot, loaded or not, so the next load can
	 * destroy it.
	 */
	private static MoPubView[] moPubView = new MoPubView[2];

	static FrameLayout[] mParentAds = new FrameLayout[2];
	static FrameLayout mUnityLayout;
	/**
	 * These are copies of the outer frames' params, applied to each new MoPubView so it takes the
	 * frame's size.
	 */
	static LayoutParams[] lp = new LayoutParams[2];

	static String[] mCacheURL = new String[2];

	public static void InitNativeAd(String gameObjectName, String[] adsIDs) {

		Log.i("GoGame MoPub", "InitBannerAd " + gameObjectName);

		mAdsUnitIDs = adsIDs;

		AddAdsLayouts();
		mUnityLayout.addView(mLayoutView[0]);
		mUnityLayout.addView(mLayoutView[1]);

		moPubView[0] = null;
		moPubView[1] = null;
		mAdsLoaded[0] = null;
		mAdsLoaded[1] = null;

		// The two frames use different ids. If either id is missing from its inflated layout,
		// getLayoutParams below fails.
		mParentAds[0] = mLayoutView[0]
				.findViewById(R.id.banner_outer_view);
		mParentAds[1] = mLayoutView[1]
				.findViewById(R.id.pause_menu_native_outer_view);
		lp[0] = new LayoutParams(mParentAds[0].getLayoutParams());
		lp[1] = new LayoutParams(mParentAds[1].getLayoutParams());

	}

	public static void SetKeywordNativeAd(String kw) {

		Log.i("GoGame MoPub", "SetKeywordBannerAd " + kw);

		mKeyword = kw;

	}

	public static void LoadNativeAd(int slotIndex) {

		// Register test devices
		AdSettings
				.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
		AdSettings
				.addTestDevice("YOUR_TEST_DEVICE_HASH_2");

		MoPubView.BannerAdListener moPubBannerListener = new MoPubView.BannerAdListener() {

			@Override
			public void onBannerLoaded(MoPubView banner) {
				// The listener captures slotIndex, so each load's callbacks affect only the slot
				// it was requested for.
				mAdsLoaded[slotIndex] = banner;

				UnityPlayer.UnitySendMessage("GameCore(Clone)",
						"onAdBannerLoadedEvent", "onAdBannerLoadedEvent");
				if (isShowAfterLoad && slotadsneedshow == slotIndex)
					ShowAds(true, slotIndex);

				MoPubLog.d("onBannerLoaded");
			}

			@Override
			public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
				// On failure, a slot reloaded over an older view stays null, because LoadNativeAd
				// cleared it before the request.
				UnityPlayer.UnitySendMessage("GameCore(Clone)",
						"onAdFailedEvent", "");

				MoPubLog.d("onBannerFailed " + errorCode);
			}

			@Override
			public void onBannerClicked(MoPubView banner) {
				UnityPlayer.UnitySendMessage("GameCore(Clone)",
						"OnNativeAdClicked", "");

				MoPubLog.d("onBannerClicked ");
			}

			@Override
			public void onBannerExpanded(MoPubView banner) {

				MoPubLog.d("onBannerExpanded ");
			}

			@Override
			public void onBannerCollapsed(MoPubView banner) {

				MoPubLog.d("onBannerCollapsed ");

			}
		};

		// The slot's previous view, loaded or not, is torn down before the new view replaces it,
		// so the slot counts as loaded again only once the new banner arrives.
		if (moPubView[slotIndex] != null) {
			moPubView[slotIndex].invalidate();
			moPubView[slotIndex].destroy();
			moPubView[slotIndex] = null;
			mAdsLoaded[slotIndex] = null;
		}

		if (slotIndex == 0) {
			moPubView[0] = new MoPubView(mLayoutView[0].getContext());
			moPubView[0].setLayoutParams(lp[0]);
			moPubView[0].setAdUnitId(mAdsUnitIDs[0]);
			// With autorefresh off, each view fetches one banner, and a new one needs another
			// LoadNativeAd call.
			moPubView[0].setAutorefreshEnabled(false);
			moPubView[0].setBannerAdListener(moPubBannerListener);

			moPubView[0].loadAd();
		} else {
			moPubView[1] = new MoPubView(mLayoutView[1].getContext());
			moPubView[1].setLayoutParams(lp[1]);
			moPubView[1].setAdUnitId(mAdsUnitIDs[1]);
			moPubView[1].setAutorefreshEnabled(false);
			moPubView[1].setBannerAdListener(moPubBannerListener);

			moPubView[1].loadAd();
		}

	}

	/**
	 * Showing puts the loaded view in place of any child of the frame and tracks an impression on
	 * every such call. Hiding empties the frame, hides the container and cancels any pending show.
	 */
	public static void ShowAds(boolean isShow, int slotIndex) {

		slotadsneedshow = slotIndex;
		if (isShow) {
			MoPubView mpv = mAdsLoaded[slotIndex];
			if (mpv != null) {
				mLayoutView[slotIndex].setVisibility(View.VISIBLE);
				mParentAds[slotIndex].removeAllViews();
				mParentAds[slotIndex].addView(mpv);
				mpv.trackNativeImpression();
			} else {
				isShowAfterLoad = true;
			}
		} else {
			// release the previously shown ad view

			if (mParentAds[slotIndex].getChildCount() > 0) {
				// The cast holds because only ShowAds adds children to these frames, and it adds
				// only MoPubViews.
				MoPubView OldView = (MoPubView) mParentAds[slotIndex]
						.getChildAt(0);

				if (OldView != null) {
					OldView.AdViewCurrent.clearAnimation();
					OldView.AdViewCurrent.destroyDrawingCache();
				}
			}

			mLayoutView[slotIndex].setVisibility(View.GONE);
			mParentAds[slotIndex].removeAllViews();
			isShowAfterLoad = false;
		}
	}

	/**
	 * Throws ClassCastException unless the current activity is a GoGameUnityPlayerActivity. It
	 * inflates with attachToRoot false, so the parent's params apply but InitNativeAd does the
	 * attaching.
	 */
	public static void AddAdsLayouts() {

		mUnityLayout = ((GoGameUnityPlayerActivity) UnityPlayer.currentActivity)
				.getLayout();

		LayoutInflater layoutInflater = UnityPlayer.currentActivity
				.getLayoutInflater();

		if (isTablet(mUnityLayout.getContext())) {
			MoPubLog.d("Istable true");
			mLayoutView[0] = (LinearLayout) layoutInflater.inflate(
					R.layout.banner_ad_main_menu_layout_tablet, mUnityLayout,
					false);
			mLayoutView[0].setVisibility(View.GONE);

			mLayoutView[1] = (LinearLayout) layoutInflater.inflate(
					R.layout.banner_ad_pause_menu_layout_tablet, mUnityLayout,
					false);
			mLayoutView[1].setVisibility(View.GONE);
		} else {
			MoPubLog.d("Istable false");

			mLayoutView[0] = (LinearLayout) layoutInflater.inflate(
					R.layout.banner_ad_main_menu_layout_phone, mUnityLayout,
					false);
			mLayoutView[0].setVisibility(View.GONE);

			mLayoutView[1] = (LinearLayout) layoutInflater.inflate(
					R.layout.banner_ad_pause_menu_layout_phone, mUnityLayout,
					false);
			mLayoutView[1].setVisibility(View.GONE);
		}
	}

	/**
	 * For example, a LARGE (3) or XLARGE (4) size bucket picks the tablet layouts, and NORMAL (2)
	 * picks the phone layouts.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static void DestroyBanner(int slotIndex) {
	}

	public static boolean IsAdsLoaded(int slotIndex) {
		return mAdsLoaded[slotIndex] != null;
	}

}
