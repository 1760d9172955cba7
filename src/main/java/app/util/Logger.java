/*
 * Wraps android.util.Log. The one-argument forms use the fixed "Lottery" tag, and each message
 * passes through String.valueOf, so a null msg logs as the text "null" and is not rejected.
 */
package app.util;

import android.util.Log;

/**
 * The app's log: verbose, debug and error lines, with the given tag or the app's own.
 */
public class Logger {
    private static final String TAG = "Lottery";

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        verbose(TAG, msg);
    }

    public static void v(String tag, String msg) {
        verbose(tag, msg);
    }

    /**
     * d and both log forms end in the two-argument d, so all debug lines share one Log.d call.
     */
    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }
}
