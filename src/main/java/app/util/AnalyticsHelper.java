/*
 * Forwards each app event to two analytics sinks: MobclickAgent on every call, then
 * App.currentApp.analytics only when that field is non-null. Each overload turns its extra data
 * into a Bundle for the second sink, while the first sink receives the original arguments
 * unchanged.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.lorsalin.lottery.App;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.Map;

import strings.StringDecoder;

public class AnalyticsHelper {

    /**
     * The label goes into the Bundle under one fixed key returned by StringDecoder.decode, so
     * every labelled event shares that key.
     */
    public static void onEvent(Context context, String eventID, String label) {
        MobclickAgent.onEvent(context, eventID, label);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, ""), label);
        if (App.currentApp.analytics != null) App.currentApp.analytics.logEvent(eventID, bundle);
    }

    public static void onEvent(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);
        if (App.currentApp.analytics != null) App.currentApp.analytics.logEvent(eventID, null);
    }

    /**
     * Each map entry is copied into the Bundle as a string extra under its own key; the map's
     * entrySet is read with no null check whenever the second sink is present.
     */
    public static void onEvent(Context context, String eventID, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventID, map);
        if (App.currentApp.analytics != null) {
            Bundle bundle = new Bundle();
            final Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, String> next = iterator.next();
                bundle.putString(next.getKey(), next.getValue());
            }
            App.currentApp.analytics.logEvent(eventID, bundle);
        }
    }

    /**
     * The map reaches only MobclickAgent; the second sink gets just the int value under one fixed
     * key.
     */
    public static void onEventValue(Context context, String eventID, Map<String, String> map, int value) {
        MobclickAgent.onEventValue(context, eventID, map, value);
        if (App.currentApp.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(new byte[]{}, ""), value);
            App.currentApp.analytics.logEvent(eventID, bundle);
        }
    }
}
