package logging;

import android.util.Log;

import com.ads.AdsManager;

/**
 * The ad library's debug log; silent while AdsManager is disabled.
 */
public class DebugLog {

    /**
     * The flag is read on every call, so a change in AdsManager applies from the next line.
     */
    public static void v(String tag, String msg) {
        if (AdsManager.isEnabled()) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (AdsManager.isEnabled()) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (AdsManager.isEnabled()) Log.e(tag, msg);
    }
}
