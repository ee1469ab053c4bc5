/*
 * Shows up to two MoPub static native ads, slot 0 in a main-menu layout and slot 1 in a pause-menu
 * layout, over the Unity activity's FrameLayout. InitNativeAd inflates both layouts hidden and
 * builds one renderer per slot, binding that layout's view ids. LoadNativeAd requests an ad for a
 * slot, and on success applies custom fonts to the slot's layout and stores the ad. ShowAds
 * attaches both layouts on its first call and toggles visibility. On the first show after a hide,
 * it renders the stored ad into the layout, forwards extra views' clicks to the call-to-action
 * button and records an impression. The calls must come in the order InitNativeAd, LoadNativeAd,
 * ShowAds, and slot indexes are 0 or 1.
 */
package net.selnevel.gogamemopubnativead;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.mopub.mobileads.native_static.R;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;
import com.unity3d.player.UnityPlayer;

import net.selnevel.games.unity.plugins.base.GoGameUnityPlayerActivity;

public class GoGameMopubNativeAd {
	public static String mGameObjectName, mKeyword;
	static String[] mAdsUnitIDs;
	/**
	 * Set only when a response is a StaticNativeAd; later successful loads overwrite the entry,
	 * and nothing here clears it.
	 */
	static StaticNativeAd[] mAdsLoaded = new StaticNativeAd[2];
	static MoPubStaticNativeAdRenderer[] mMoPubStaticNativeAdRenderer;
	static FrameLayout mUnityLayout;
	static LinearLayout mMainMenuLayout;
	static LinearLayout mPauseMenuLayout;

	/**
	 * Defers adding both layouts to the Unity layout until the first ShowAds, and makes sure they
	 * are added once.
	 */
	static boolean bAddAdsLayout = false;
	/**
	 * This single flag is shared by both slots. It is true once an ad has been rendered and stops
	 * repeated ShowAds(true) calls from rendering again or recording another impression. Any hide,
	 * or a show with no stored ad, resets it.
	 */
	static boolean bIsShowAds = false;

	public static void InitNativeAd(String gameObjectName, String[] adsIDs) {
		Log.i("GoGame MoPub", "InitNativeAd " + gameObjectName);

		mGameObjectName = gameObjectName;
		mAdsUnitIDs = adsIDs;

		AddAdsLayouts();

		mMoPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer[2];

		// The slot 0 binder has no main image, unlike the slot 1 binder below.
		ViewBinder main_menu_view_binder = new ViewBinder.Builder(
				R.layout.native_ad_main_menu_layout).iconImageId(
				R.id.iconImageId).titleId(R.id.titleId).textId(R.id.textId)
				.callToActionId(R.id.ctaId)
				.privacyInformationIconImageId(R.id.privacyId).build();

		mMoPubStaticNativeAdRenderer[0] = new MoPubStaticNativeAdRenderer(
				main_menu_view_binder);

		ViewBinder pause_menu_view_binder = new ViewBinder.Builder(
				R.layout.native_ad_pause_menu_layout)
				.mainImageId(R.id.pause_menu_mainImageId)
				.iconImageId(R.id.pause_menu_iconImageId)
				.titleId(R.id.pause_menu_titleId).textId(R.id.pause_menu_textId)
				.callToActionId(R.id.pause_menu_ctaId)
				.privacyInformationIconImageId(R.id.pause_menu_privacyId)
				.build();

		mMoPubStaticNativeAdRenderer[1] = new MoPubStaticNativeAdRenderer(
				pause_menu_view_binder);

	}

	public static void SetKeywordNativeAd(String kw) {
		Log.i("GoGame MoPub", "SetKeywordNativeAd " + kw);

		mKeyword = kw;
	}

	/**
	 * Each call creates a new MoPubNative with the slot's unit ID and renderer, and the result
	 * arrives only through the listener.
	 */
	public static void LoadNativeAd(final int slotIndex) {
		// Register test devices
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_3");
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_4");

		MoPubNative.MoPubNativeNetworkListener moPubNativeListener = new MoPubNative.MoPubNativeNetworkListener() {
			@Override
			public void onNativeLoad(NativeAd nativeAd) {
				BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();

				// Other ad types are ignored, so the slot keeps whatever ad it held before.
				if (baseNativeAd instanceof StaticNativeAd) {
					StaticNativeAd staticNativeAd = (StaticNativeAd) baseNativeAd;
					// Both slots take their context from the pause layout. The fonts are read from
					// the app assets on every successful load, and createFromAsset throws if a
					// file is missing.
					Context ctx = mPauseMenuLayout.getContext();
					
					Typeface buttonFont = Typeface.createFromAsset(
							ctx.getAssets(), "PexicoMicroBold.otf");
					Typeface textFont = Typeface.createFromAsset(
							ctx.getAssets(), "SupermolotBold.otf");

					// These are the same views that ShowAds later renders the ad into, so the
					// fonts set here stay on the rendered text.
					if (slotIndex == 0) {
						Button btn = mMainMenuLayout
								.findViewById(R.id.ctaId);
						btn.setTypeface(buttonFont);
						
						TextView title = mMainMenuLayout
								.findViewById(R.id.titleId);
						title.setTypeface(textFont);
						TextView content = mMainMenuLayout
								.findViewById(R.id.textId);
						content.setTypeface(textFont);
						TextView sponsoredContent = mMainMenuLayout
								.findViewById(R.id.sponsoredId);
						sponsoredContent.setTypeface(textFont);
						
					} else if (slotIndex == 1) {
						Button btn = mPauseMenuLayout
								.findViewById(R.id.pause_menu_ctaId);
						btn.setTypeface(buttonFont);
						
						TextView title = mPauseMenuLayout
								.findViewById(R.id.pause_menu_titleId);
						title.setTypeface(textFont);
						TextView content = mPauseMenuLayout
								.findViewById(R.id.pause_menu_textId);
						content.setTypeface(textFont);
						TextView sponsoredContent = mPauseMenuLayout
								.findViewById(R.id.pause_menu_sponsoredId);
						sponsoredContent.setTypeface(textFont);
					}

					mAdsLoaded[slotIndex] = staticNativeAd;
				}

			}

			@Override
			public void onNativeFail(NativeErrorCode errorCode) {
				Log.i("GoGame MoPub", "NativeErrorCode " + errorCode.toString());

			}
		};

		MoPubNative moPubNative = new MoPubNative(UnityPlayer.currentActivity,
				mAdsUnitIDs[slotIndex], moPubNativeListener);

		moPubNative.registerAdRenderer(mMoPubStaticNativeAdRenderer[slotIndex]);

		RequestParameters requestParameters = new RequestParameters.Builder()
				.build();
		moPubNative.makeRequest(requestParameters);
	}

	public static void ShowAds(final boolean isShow, int slotIndex) {
		// InitNativeAd must have run first, or mUnityLayout and both layouts are still null here.
		if (!bAddAdsLayout) {
			bAddAdsLayout = true;
			mUnityLayout.addView(mMainMenuLayout);
			mUnityLayout.addView(mPauseMenuLayout);
		}

		final StaticNativeAd staticNativeAd = mAdsLoaded[slotIndex];
		if (slotIndex == 0) {
			// Visibility changes before the ad check, so showing a slot with no stored ad makes
			// its layout visible without filling it.
			mMainMenuLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
			if (isShow && staticNativeAd != null) {
				if (!bIsShowAds) {
					bIsShowAds = true;
					mMoPubStaticNativeAdRenderer[0].renderAdView(
							mMainMenuLayout, staticNativeAd);

					// Only the call-to-action button is passed to prepare. Clicks on the icon and
					// title are forwarded to it with performClick, so they take the same ad click
					// path.
					staticNativeAd.prepare(mMainMenuLayout
							.findViewById(R.id.ctaId));

					ImageView imv = mMainMenuLayout
							.findViewById(R.id.iconImageId);
					imv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Button btn = mMainMenuLayout
									.findViewById(R.id.ctaId);
							btn.performClick();
						}
					});
					TextView tv = mMainMenuLayout
							.findViewById(R.id.titleId);
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Button btn = mMainMenuLayout
									.findViewById(R.id.ctaId);
							btn.performClick();
						}
					});
					// Because of bIsShowAds, this runs once for each show that follows a hide.
					staticNativeAd.recordImpression(null);
				}
			} else {
				// Clearing the flag lets the next show render the ad and record an impression
				// again.
				bIsShowAds = false;
			}
		} else {
			mPauseMenuLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
			if (isShow && staticNativeAd != null) {
				if (!bIsShowAds) {
					bIsShowAds = true;
					mMoPubStaticNativeAdRenderer[1].renderAdView(
							mPauseMenuLayout, staticNativeAd);

					staticNativeAd.prepare(mPauseMenuLayout
							.findViewById(R.id.pause_menu_ctaId));

					ImageView imv = mPauseMenuLayout
							.findViewById(R.id.pause_menu_iconImageId);
					imv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Button btn = mPauseMenuLayout
									.findViewById(R.id.pause_menu_ctaId);
							btn.performClick();
						}
					});
					TextView tv = mPauseMenuLayout
							.findViewById(R.id.pause_menu_titleId);
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Button btn = mPauseMenuLayout
									.findViewById(R.id.pause_menu_ctaId);
							btn.performClick();
						}
					});
					// The pause slot also forwards clicks on its main image, which the main-menu
					// binder does not have.
					ImageView imvmain = mPauseMenuLayout
							.findViewById(R.id.pause_menu_mainImageId);
					imvmain.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Button btn = mPauseMenuLayout
									.findViewById(R.id.pause_menu_ctaId);
							btn.performClick();
						}
					});

					staticNativeAd.recordImpression(null);
				}
			} else {
				bIsShowAds = false;
			}
		}

	}

	/**
	 * Inflates with attachToRoot false, so the layouts get the parent's params but stay detached
	 * until ShowAds adds them. Requires the current activity to be a GoGameUnityPlayerActivity.
	 */
	public static void AddAdsLayouts() {
		mUnityLayout = ((GoGameUnityPlayerActivity) UnityPlayer.currentActivity)
				.getLayout();

		LayoutInflater layoutInflater = UnityPlayer.currentActivity
				.getLayoutInflater();

		mMainMenuLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.native_ad_main_menu_layout, mUnityLayout, false);
		mMainMenuLayout.setVisibility(View.GONE);

		mPauseMenuLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.native_ad_pause_menu_layout, mUnityLayout, false);
		mPauseMenuLayout.setVisibility(View.GONE);
	}

	public static boolean IsAdsLoaded(int slotIndex) {
		return mAdsLoaded[slotIndex] != null;
	}
}
