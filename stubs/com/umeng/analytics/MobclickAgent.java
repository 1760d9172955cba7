// Stand-in for the Umeng analytics SDK (com.umeng.analytics): events, errors and page resumes/pauses are written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Every call only writes to the log; nothing is stored or sent, unlike Umeng, which records events
 * and page sessions and uploads them.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i(TAG, "scenario " + type);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "event " + eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        Log.i(TAG, "event " + eventId + " " + map + " value=" + value);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + name(context));
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + name(context));
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, "error " + error);
    }

    private static String name(Context context) {
        return context != null ? context.getClass().getName() : "null";
    }
}
