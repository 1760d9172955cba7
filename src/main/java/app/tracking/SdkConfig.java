package app.tracking;

import viewtrack.TrackerHub;
import viewtrack.ViewEventData;
import viewtrack.ViewEventListener;

import android.content.Context;
import android.view.View;

import adreport.AdConfig;
import adreport.EventReporter;

import trackers.DefaultTracker;

import resources.ResourceIds;

import java.util.HashMap;
import java.util.Map;

import codec.StringDecoder;

import logging.DebugLog;

public class SdkConfig {

    public static final String tagPrefix, tagSuffix;
    private static final int[] typeIds, typeValues;
    public static Map<String, String> labelMap;

    static {

        tagPrefix = StringDecoder.decode(new byte[]{}, "");
        tagSuffix = StringDecoder.decode(new byte[]{}, "");

        typeIds = ResourceIds.typeIds;
        typeValues = ResourceIds.typeValues;
        labelMap = new HashMap<>();

        AdConfig.viewConfig.appIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfig.viewConfig.appIds.put(StringDecoder.decode(new byte[]{}, ""), "");

        AdConfig.viewConfig.appKeys.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfig.viewConfig.appKeys.put(StringDecoder.decode(new byte[]{}, ""), "");

        AdConfig.viewConfig.unitIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfig.viewConfig.unitIds.put(StringDecoder.decode(new byte[]{}, ""), "");

        labelMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        labelMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

    }

    public static void init(Context context) {
        TrackerHub.setTracker(new DefaultTracker());
        TrackerHub.init(context, typeIds, typeValues);

        TrackerHub.setListener(new ViewEventListener() {
            @Override
            public void onShow(View view, ViewEventData data) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""),
                        data.getName() + StringDecoder.decode(new byte[]{}, "") + data.getAdType() + StringDecoder.decode(new byte[]{}, "") + data.getAdId());
                String defaultName = StringDecoder.decode(new byte[]{}, "");
                String itemName = data.isAlternate() ? StringDecoder.decode(new byte[]{}, "") : defaultName;
                EventReporter.report(data.getPlatform(), itemName, data.getAdId(),
                        data.getAdType(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onLoad(View view, ViewEventData data) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), data.getName() +
                        StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onError(View view, ViewEventData data, Object value, String message) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), data.getName() +
                        StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClick(View view, ViewEventData data) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), data.getName() +
                        StringDecoder.decode(new byte[]{}, "") + data.getAdType() +
                        StringDecoder.decode(new byte[]{}, "") + data.getAdId());
                String defaultName = StringDecoder.decode(new byte[]{}, "");
                String itemName = data.isAlternate() ? StringDecoder.decode(new byte[]{}, "") : defaultName;
                EventReporter.report(data.getPlatform(), itemName, data.getAdId(),
                        data.getAdType(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClose(View view, ViewEventData data) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), data.getName() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onReward(View view, ViewEventData data) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), data.getName() + StringDecoder.decode(new byte[]{}, "") + data.getAdType() + StringDecoder.decode(new byte[]{}, "") + data.getAdId());
                String defaultName = StringDecoder.decode(new byte[]{}, "");
                String itemName = data.isAlternate() ? StringDecoder.decode(new byte[]{}, "") : defaultName;
                EventReporter.report(data.getPlatform(), itemName, data.getAdId(),
                        data.getAdType(), StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }
}
