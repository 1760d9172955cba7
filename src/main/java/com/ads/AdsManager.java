package com.ads;

/**
 * Switches the ad library's debug log (DebugLog) on or off.
 */
public class AdsManager {
    /**
     * On by default, so DebugLog writes until setEnabled(false) is called.
     */
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        AdsManager.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
