// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): an interstitial that loads and "shows" via callbacks on the main looper.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void reportShow() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
