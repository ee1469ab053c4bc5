// Stand-in for MoPub's banner view. No ad network is asked: loadAd answers on the main looper,
// with a plain ad view for an ad unit id, or a failure without one.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mopub.common.logging.MoPubLog;

/**
 * The banner listener gates each load: a load that runs while no listener is set, as after
 * destroy, shows nothing; otherwise the text view replaces all children, becomes AdViewCurrent and
 * forwards clicks. Impressions are only logged.
 */
public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    public View AdViewCurrent;
    private String mAdUnitId;
    private BannerAdListener mBannerAdListener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    // This stand-in never refreshes by itself: each ad comes from a loadAd call.
    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mBannerAdListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mBannerAdListener == null) {
                    return;
                }
                if (mAdUnitId == null || mAdUnitId.isEmpty()) {
                    mBannerAdListener.onBannerFailed(MoPubView.this, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                    return;
                }
                TextView adView = new TextView(getContext());
                adView.setText("Ad " + mAdUnitId);
                adView.setTextColor(Color.BLACK);
                adView.setBackgroundColor(Color.LTGRAY);
                adView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBannerAdListener.onBannerClicked(MoPubView.this);
                    }
                });
                removeAllViews();
                addView(adView);
                AdViewCurrent = adView;
                mBannerAdListener.onBannerLoaded(MoPubView.this);
            }
        });
    }

    public void trackNativeImpression() {
        MoPubLog.d("Banner impression " + mAdUnitId);
    }

    public void destroy() {
        removeAllViews();
        mBannerAdListener = null;
    }
}
