/*
 * Banner-ad counterpart of the rewarded tracking. Loading the class fills AdConfig.bannerParams'
 * three maps and labelMap with two entries each. init gives TrackerHub a DefaultTracker,
 * initialises it with the primary and secondary banner type arrays, and attaches a view listener.
 * Show, click and reward are reported to EventReporter with an item name chosen by
 * data.isAlternate(). Load, error and close are only logged.
 */
package app.tracking;

import ads.TrackerHub;
import ads.ViewEventData;
import ads.ViewEventListener;

import android.content.Context;
import android.view.View;

import config.AdConfig;
import config.EventReporter;

import app.ad.DefaultTracker;

import app.strings.ResourceIds;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

import logging.DebugLog;

public class SdkConfig {

    public static final String tagPrefix, tagSuffix;
    /**
     * Private, and used only to hand both type lists to TrackerHub.init.
     */
    private static final int[] adTypes, secondaryAdTypes;
    public static Map<String, String> labelMap;

    static {

        tagPrefix = StringDecoder.decode(new byte[]{}, "");
        tagSuffix = StringDecoder.decode(new byte[]{}, "");

        adTypes = ResourceIds.bannerAdTypes;
        secondaryAdTypes = ResourceIds.secondaryBannerAdTypes;
        labelMap = new HashMap<>();

        AdConfig.bannerParams.type2Values.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // The second entry's value is the literal empty string. put replaces existing values, so
        // if both keys come out equal, only this later empty value remains.
        AdConfig.bannerParams.type2Values.put(StringDecoder.decode(new byte[]{}, ""), "");

        AdConfig.bannerParams.type3Values.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfig.bannerParams.type3Values.put(StringDecoder.decode(new byte[]{}, ""), "");

        AdConfig.bannerParams.type18Values.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfig.bannerParams.type18Values.put(StringDecoder.decode(new byte[]{}, ""), "");

        labelMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        labelMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

    }

    public static void init(Context context) {
        // The tracker is set before init, so TrackerHub already holds the DefaultTracker when it
        // receives the type arrays.
        TrackerHub.setTracker(new DefaultTracker());
        TrackerHub.init(context, adTypes, secondaryAdTypes);

        TrackerHub.setListener(new ViewEventListener() {
            @Override
            public void onShow(View view, ViewEventData data) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""),
                        data.getName() + StringDecoder.decode(new byte[]{}, "") + data.getAdType() + StringDecoder.decode(new byte[]{}, "") + data.getAdId());
                String defaultName = StringDecoder.decode(new byte[]{}, "");
                // Worked case: if isAlternate() returns true, the alternate name is used; if it
                // returns false, defaultName is used. Both strings are computed on every call
                // either way.
                String itemName = data.isAlternate() ? StringDecoder.decode(new byte[]{}, "") : defaultName;
                EventReporter.reportEvent(data.getPlatform(), itemName, data.getAdId(),
                        data.getAdType(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onLoad(View view, ViewEventData data) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), data.getName() +
                        StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onError(View view, ViewEventData data, Object value, String message) {
                // The error value and message only reach this log line; nothing is sent to
                // EventReporter.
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
                // This uses the same name selection and arguments as onShow, so show and click
                // events for one ad share the same item name and ad type.
                EventReporter.reportEvent(data.getPlatform(), itemName, data.getAdId(),
                        data.getAdType(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClose(View view, ViewEventData data) {
                // Unlike the rewarded onClose, a banner close is only logged and triggers no
                // report or analytics event.
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), data.getName() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onReward(View view, ViewEventData data) {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), data.getName() + StringDecoder.decode(new byte[]{}, "") + data.getAdType() + StringDecoder.decode(new byte[]{}, "") + data.getAdId());
                String defaultName = StringDecoder.decode(new byte[]{}, "");
                String itemName = data.isAlternate() ? StringDecoder.decode(new byte[]{}, "") : defaultName;
                // Reward events follow the same reporting path as show and click, differing only
                // in the last argument passed.
                EventReporter.reportEvent(data.getPlatform(), itemName, data.getAdId(),
                        data.getAdType(), StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }
}
