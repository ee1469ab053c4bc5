// Stand-in for AppLovin's interstitial dialog: a plain Dialog that reports being shown, a tap on
// the ad and being dismissed to the listeners.
package com.applovin.adview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog extends Dialog {
    private AppLovinAdClickListener mClickListener;
    private AppLovinAdDisplayListener mDisplayListener;

    AppLovinInterstitialAdDialog(Activity activity) {
        super(activity);
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        mClickListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    /**
     * Unlike AppLovin's SDK, which renders the ad's creative, this stub shows a fixed gray text
     * label in a plain dialog.
     */
    public void showAndRender(final AppLovinAd ad) {
        TextView adView = new TextView(getContext());
        adView.setText("Interstitial ad");
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.adClicked(ad);
            }
        });
        setContentView(adView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mDisplayListener.adDisplayed(ad);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDisplayListener.adHidden(ad);
            }
        });
        show();
    }
}
