/*
 * Sets up the interstitial ad library and routes its callbacks into logging, event reporting and
 * analytics. Loading the class runs its static blocks first. They fill the keyword list, the
 * key-value map and two entries in each of three parameter maps on AdConfig.interstitialParams, so
 * all of these are in place before init is reached. init then hands the library the ad type array,
 * an adapter factory and one listener. That listener logs each callback, forwards load, click and
 * show to EventReporter, tells the game when an ad closes, and counts shows in analytics.
 */
package app.tracking;

import adbase.AdListener2;
import adbase.AdInfo;
import adbase.InterstitialAd2;

import ad.interstitial.AdapterFactory;

import app.lottery.ui.AppModule;
import app.strings.ResourceIds;
import app.util.AnalyticsHelper;

import com.lorsalin.lottery.App;

import config.AdConfig;
import config.EventReporter;

import logging.DebugLog;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSdkInitializer {

    static final String tagPrefix = strings.StringDecoder.decode(new byte[]{}, "");

    static final String tagSuffix = strings.StringDecoder.decode(new byte[]{}, "");


    /**
     * Holds the same array object as ResourceIds.interstitialAdTypes, not a copy, so a change made
     * through either name is seen by both and by init.
     */
    static final int[] adTypes = ResourceIds.interstitialAdTypes;

    /**
     * Public and mutable; the first static block adds two entries, and any class can change the
     * list afterwards.
     */
    public static List<String> keywordList = new ArrayList<>();
    public static Map<String, String> keyValueMap = new HashMap<>();

    static {
        // Static blocks run in textual order after the field initializers above, so both
        // collections already exist when these adds run.
        keywordList.add(strings.StringDecoder.decode(new byte[]{}, ""));
        keywordList.add(strings.StringDecoder.decode(new byte[]{}, ""));
    }

    static {
        // Writes into shared configuration owned by AdConfig; a later put with an equal key
        // replaces the earlier value in that map.
        AdConfig.interstitialParams.type2Values.put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
        AdConfig.interstitialParams.type2Values.put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

        AdConfig.interstitialParams.type3Values.put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
        AdConfig.interstitialParams.type3Values.put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

        AdConfig.interstitialParams.type18Values.put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
        AdConfig.interstitialParams.type18Values.put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
    }

    static {
        keyValueMap.put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
        keyValueMap.put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(Context context) {
        // Every call passes the shared adTypes array, then installs a new AdapterFactory and a new
        // listener.
        InterstitialAd2.init(context, adTypes);
        InterstitialAd2.setAdapterFactory(new AdapterFactory());
        InterstitialAd2.setAdListener(new AdListener2() {
            @Override
            public void onAdRequested(AdInfo adInfo) {
            }

            @Override
            public void onAdLoadFailed(AdInfo adInfo) {
                // Failures are only logged; unlike load, click and show, they are not passed to
                // EventReporter.
                DebugLog.v(strings.StringDecoder.decode(new byte[]{}, ""), adInfo.getName() + strings.StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdLoaded(AdInfo adInfo) {
                DebugLog.v(strings.StringDecoder.decode(new byte[]{}, ""), adInfo.getName() + strings.StringDecoder.decode(new byte[]{}, "") + adInfo.getPlacementId());
                EventReporter.reportEvent(adInfo.getName(), strings.StringDecoder.decode(new byte[]{}, ""), adInfo.getPlacementId(), adInfo.getAdFormat(), strings.StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                DebugLog.v(strings.StringDecoder.decode(new byte[]{}, ""), adInfo.getName() + strings.StringDecoder.decode(new byte[]{}, ""));
                // The game is notified after the log line, through the callback held in
                // AppModule.gameCallback.
                AppModule.gameCallback.onInterstitialAdClose();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                DebugLog.v(strings.StringDecoder.decode(new byte[]{}, ""), adInfo.getName() + strings.StringDecoder.decode(new byte[]{}, ""));
                EventReporter.reportEvent(adInfo.getName(), strings.StringDecoder.decode(new byte[]{}, ""), adInfo.getPlacementId(), adInfo.getAdFormat(), strings.StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                DebugLog.v(strings.StringDecoder.decode(new byte[]{}, ""), adInfo.getName() + strings.StringDecoder.decode(new byte[]{}, ""));
                EventReporter.reportEvent(adInfo.getName(), strings.StringDecoder.decode(new byte[]{}, ""), adInfo.getPlacementId(), adInfo.getAdFormat(), strings.StringDecoder.decode(new byte[]{}, ""));

                // On a first run a show fires two analytics events, interstitialCloseKey and then
                // interstitialShowKey; on later runs it fires only the show event.
                if (AppModule.getInstance().isFirstRun()) {
                    AnalyticsHelper.onEvent(App.currentApp, EventIds.interstitialCloseKey);
                }
                AnalyticsHelper.onEvent(App.currentApp, EventIds.interstitialShowKey);
            }
        });
    }
}
