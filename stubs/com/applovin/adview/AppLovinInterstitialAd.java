// Stand-in for the AppLovin SDK (com.applovin.adview): makes interstitial dialogs; remembers which ads were shown (used up).
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AppLovinInterstitialAd {
    static final Set<AppLovinAd> shownAds = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<AppLovinAd, Boolean>()));

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
