package app.tracking;

import android.app.Activity;

import com.lorsalin.lottery.App;

import app.util.AnalyticsHelper;

import adtrack.AdapterBase;
import adtrack.TrackerRegistry;
import adtrack.TrackingListener;

import ads.rewarded.AdapterFactory;

import game.AppModule;

import resources.ResourceIds;

import adreport.AdConfig;
import adreport.EventReporter;

import java.util.HashMap;
import java.util.Map;

import codec.StringDecoder;

import logging.DebugLog;

public class ActivityTracker {

    public static String currentScreen = "";
    public static int[] featureIds = ResourceIds.featureIds;
    public static Map<String, String> labelMap;
    public static String keyName;

    static {
        keyName = StringDecoder.decode(new byte[]{}, "");

        AdConfig.activityConfig.appIds.put(keyName, StringDecoder.decode(new byte[]{}, ""));
        AdConfig.activityConfig.appKeys.put(keyName, StringDecoder.decode(new byte[]{}, ""));
        AdConfig.activityConfig.unitIds.put(keyName, StringDecoder.decode(new byte[]{}, ""));

        labelMap = new HashMap<>();
        labelMap.put(keyName, StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(Activity activity) {
        TrackerRegistry.init(activity, featureIds);
        TrackerRegistry.setFactory(new AdapterFactory());
        TrackerRegistry.setListener(new TrackingListener() {
            @Override
            public void onShow(AdapterBase adapter) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());
                EventReporter.report(adapter.getPlatform(), StringDecoder.decode(new byte[]{}, ""), adapter.getAdId(),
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

                EventReporter.report(adapter.getPlatform(), StringDecoder.decode(new byte[]{}, ""), adapter.getAdId(),
                        adapter.adType, StringDecoder.decode(new byte[]{}, ""));

                if (AppModule.getGameState().isActive()) {
                    AnalyticsHelper.onEvent(App.currentApp, EventIds.AD_CLOSE_ACTIVE, currentScreen);
                }

                AnalyticsHelper.onEvent(App.currentApp, EventIds.AD_CLOSE, currentScreen);
            }

            @Override
            public void onRewardClosed(AdapterBase adapter) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());
                AnalyticsHelper.onEvent(App.currentApp, EventIds.REWARD_SLOT, adapter.getSlotName());

                if (AppModule.getGameState().isActive()) {
                    AnalyticsHelper.onEvent(App.currentApp, EventIds.REWARD_CLOSE_ACTIVE, currentScreen);
                }

                AnalyticsHelper.onEvent(App.currentApp, EventIds.REWARD_CLOSE, currentScreen);
            }

            @Override
            public void onClick(AdapterBase adapter) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());
                EventReporter.report(adapter.getPlatform(), StringDecoder.decode(new byte[]{}, ""), adapter.getAdId(),
                        adapter.adType, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onComplete(AdapterBase adapter) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getPlatform() + StringDecoder.decode(new byte[]{}, "") + adapter.getAdId());
            }
        });
    }
}
