// Stand-in for the AppLovin SDK (com.applovin.adview): "shows" an interstitial by reporting displayed then hidden on the main looper.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Unlike AppLovin, nothing is drawn: displayed and hidden are reported back to back, and the
     * click listener is never called.
     */
    public void showAndRender(final AppLovinAd ad) {
        if (ad == null || !AppLovinInterstitialAd.shownAds.add(ad)) {
            return;
        }
        final AppLovinAdDisplayListener display = displayListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (display != null) {
                    display.adDisplayed(ad);
                    display.adHidden(ad);
                }
            }
        });
    }
}
