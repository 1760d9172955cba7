/*
 * Groups static helpers: view state sets, typed wrappers over the default SharedPreferences,
 * dp-to-pixel conversion, a text normaliser and three network probes. The preference methods share
 * one SharedPreferences cached from the first non-null Context they receive; later Contexts serve
 * only as null guards. getNetworkName reuses cleanUpText on a mobile network's extra info, while
 * isProxy reads JVM system properties and hasMatchingNetworkInterface scans interface names.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;

import strings.StringDecoder;

public class SystemUtils {

    /**
     * An empty state set matches every view state, so in a state list it belongs last as the
     * fallback.
     */
    public static int[] STATE_NONE = new int[]{};
    public static int[] STATE_PRESSED_ENABLED = new int[]{android.R.attr.state_pressed,
            android.R.attr.state_enabled};
    public static int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed,};
    public static int[] STATE_SELECTED = new int[]{android.R.attr.state_selected,};
    public static int[] STATE_CHECKED = new int[]{android.R.attr.state_checked,};
    /**
     * The negated attribute id matches only when the view is not enabled.
     */
    public static int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled,};
    public static int[] STATE_ENABLED = new int[]{android.R.attr.state_enabled,};

    private static final String defaultKey = "";
    /**
     * Cached after first use and never refreshed, so every preference method reads and writes this
     * same file.
     */
    private static SharedPreferences prefs;

    public static void saveInt(Context context, String key, int value) {
        if (context == null) return;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // apply updates the in-memory copy at once and writes to disk in the background without
        // reporting failure, so a following load already sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public static void saveFloat(Context context, String key, float value) {
        if (context == null) return;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putFloat(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        if (context == null) return;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        if (context == null) return;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int loadInt(Context context, String key, int defaultValue) {
        // A null context returns the caller's default without touching storage; the same guard
        // appears in each load method.
        if (context == null) return defaultValue;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reading a key that was stored with another type throws ClassCastException rather than
        // returning the default.
        return prefs.getInt(key, defaultValue);
    }

    public static float loadFloat(Context context, String key, float defaultValue) {
        if (context == null) return defaultValue;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getFloat(key, defaultValue);
    }

    public static String loadString(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defaultValue);
    }

    public static Boolean loadBoolean(Context context, String key, Boolean defaultValue) {
        if (context == null) return defaultValue;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // defaultValue is unboxed for getBoolean, so callers must pass a non-null Boolean.
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Rounds to the nearest pixel: 8 dp at density 2.75 gives 22.0, returned as 22, and 5 dp at
     * 1.5 gives 7.5, rounded to 8.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    public static String cleanUpText(String text) {
        // Null or empty input yields ""; otherwise each regular-expression match of the decoded
        // pattern becomes a space before outer whitespace is trimmed.
        return TextUtils.isEmpty(text) ? "" : text.replaceAll(StringDecoder.decode(new byte[]{}, ""), " ").trim();
    }

    /**
     * Returns "" when the context or ConnectivityManager is missing. Otherwise it picks a fixed
     * string for Wi-Fi, for mobile without usable extra info, for other network types, or for no
     * active network. A mobile network whose cleaned extra info is non-empty returns that text
     * instead.
     */
    public static String getNetworkName(Context context) {
        if (context == null) return "";
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        if (connectivityManager == null) return "";
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.decode(new byte[]{}, "");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = networkInfo.getExtraInfo();
                if (extraInfo != null) {
                    extraInfo = cleanUpText(extraInfo);
                }

                return TextUtils.isEmpty(extraInfo) ? StringDecoder.decode(new byte[]{}, "") : extraInfo;
            } else {
                return StringDecoder.decode(new byte[]{}, "");
            }
        } else {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Returns true when any one of four system properties is set, whatever its value; even an
     * empty value counts, because only null is checked.
     */
    public static boolean isProxy() {
        Properties props = System.getProperties();
        String firstProperty = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String secondProperty = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String thirdProperty = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String fourthProperty = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        if (firstProperty == null && secondProperty == null && thirdProperty == null && fourthProperty == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Walks every interface and returns true on the first name that contains either of two
     * substrings or equals a third string; a null name is treated as empty so the checks cannot
     * throw.
     */
    public static boolean hasMatchingNetworkInterface() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            while (niList.hasMoreElements()) {
                String name = niList.nextElement().getName();
                if (name == null) name = "";
                if (name.contains(StringDecoder.decode(new byte[]{}, ""))
                        || name.equals(StringDecoder.decode(new byte[]{}, ""))
                        || name.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    return true;
                }
            }
        } catch (SocketException e) {
            // An enumeration failure is logged and treated as no match, so the method returns
            // false.
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        return false;
    }
}
