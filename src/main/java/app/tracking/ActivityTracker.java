/*
 * Wires rewarded-ad events to logging, event reporting and analytics. Loading the class fills
 * AdConfig.rewardParams and labelMap under one shared key, so that happens before init can run.
 * init registers the rewarded ad types with TrackerRegistry, installs an AdapterFactory and
 * attaches a listener. The listener logs every callback. Show, click and close are also sent to
 * EventReporter, and close and reward-close send analytics events tagged with currentScreen.
 * Callers update currentScreen so that those events carry the screen that was active when the ad
 * closed.
 */
package app.tracking;

import android.app.Activity;

import com.lorsalin.lottery.App;

import app.util.AnalyticsHelper;

import ads.AdapterBase;
import ads.TrackerRegistry;
import ads.TrackingListener;

import ads.rewarded.AdapterFactory;

import app.lottery.ui.AppModule;

import app.strings.ResourceIds;

import config.AdConfig;
import config.EventReporter;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

import logging.DebugLog;

public class ActivityTracker {

    /**
     * Shared mutable state that onClose and onRewardClosed read when the ad closes, not when it
     * was shown. It starts as an empty string, so a close before anything assigns it sends "".
     */
    public static String currentScreen = "";
    /**
     * Holds the same array object as ResourceIds.rewardedAdTypes, so a change to either is seen by
     * TrackerRegistry.init.
     */
    public static int[] adTypes = ResourceIds.rewardedAdTypes;
    public static Map<String, String> labelMap;
    public static String keyName;

    static {
        // A single key is computed once and reused for all three rewardParams maps and labelMap,
        // so their entries stay aligned under the same key.
        keyName = StringDecoder.decode(new byte[]{}, "");

        // Writes into AdConfig's shared maps; put replaces whatever value another class stored
        // under the same key.
        AdConfig.rewardParams.type2Values.put(keyName, StringDecoder.decode(new byte[]{}, ""));
        AdConfig.rewardParams.type3Values.put(keyName, StringDecoder.decode(new byte[]{}, ""));
        AdConfig.rewardParams.type18Values.put(keyName, StringDecoder.decode(new byte[]{}, ""));

        labelMap = new HashMap<>();
        labelMap.put(keyName, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Order matters: the registry is initialised with the ad types first, then given the factory,
     * then the listener. The listener never captures the Activity.
     */
    public static void init(Activity activity) {
        TrackerRegistry.init(activity, adTypes);
        TrackerRegistry.setFactory(new AdapterFactory());
        TrackerRegistry.setListener(new TrackingListener() {
            @Override
            public void onShow(AdapterBase adapter) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());
                // Reports platform, ad id and adapter.adType, the same argument shape that onClose
                // and onClick use.
                EventReporter.reportEvent(adapter.getPlatform(), StringDecoder.decode(new byte[]{}, ""), adapter.getAdId(),
                        adapter.adType, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onLoad(AdapterBase adapter) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());
            }

            @Override
            public void onError(AdapterBase adapter, int code, String message) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());
            }

            @Override
            public void onClose(final AdapterBase adapter) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());

                EventReporter.reportEvent(adapter.getPlatform(), StringDecoder.decode(new byte[]{}, ""), adapter.getAdId(),
                        adapter.adType, StringDecoder.decode(new byte[]{}, ""));

                // This event fires only when AppModule reports a first run. The adCloseKey event
                // below fires on every close, so a first-run close produces two analytics events.
                if (AppModule.getInstance().isFirstRun()) {
                    AnalyticsHelper.onEvent(App.currentApp, EventIds.adCloseActiveKey, currentScreen);
                }

                AnalyticsHelper.onEvent(App.currentApp, EventIds.adCloseKey, currentScreen);
            }

            @Override
            public void onRewardClosed(AdapterBase adapter) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());
                // This event is keyed by the adapter's slot name, not by currentScreen.
                AnalyticsHelper.onEvent(App.currentApp, EventIds.rewardSlotKey, adapter.getSlotName());

                if (AppModule.getInstance().isFirstRun()) {
                    AnalyticsHelper.onEvent(App.currentApp, EventIds.rewardCloseActiveKey, currentScreen);
                }

                AnalyticsHelper.onEvent(App.currentApp, EventIds.rewardCloseKey, currentScreen);
            }

            @Override
            public void onClick(AdapterBase adapter) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());
                EventReporter.reportEvent(adapter.getPlatform(), StringDecoder.decode(new byte[]{}, ""), adapter.getAdId(),
                        adapter.adType, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onComplete(AdapterBase adapter) {
                // Completion is only logged; nothing is reported.
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());
            }
        });
    }
}
