/*
 * Holds the event names passed to analytics and tracking calls, each computed once by
 * StringDecoder.decode when the class is first loaded. AdSdkInitializer reads interstitialShowKey
 * and interstitialCloseKey from here when an interstitial is shown.
 */
package app.tracking;

public class EventIds {
    /**
     * The first four names are final, so they cannot be reassigned after class initialization.
     */
    public static final String launchTimeKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static final String adCloseActiveKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static final String clickStatusKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static final String errorStatusKey = strings.StringDecoder.decode(new byte[]{}, "");


    /**
     * The names from here on are public and not final, so any class can replace them at runtime,
     * and callers always read whatever value is current.
     */
    public static String appStartKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String appExitKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String bannerShowKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String bannerClickKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String interstitialShowKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String interstitialLoadKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String interstitialFailKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String rewardSlotKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String rewardClickKey = strings.StringDecoder.decode(new byte[]{}, "");

    /**
     * AdSdkInitializer sends this name when an interstitial is shown during a first run, not from
     * its close callback.
     */
    public static String interstitialCloseKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String rewardCloseKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static String nativeShowKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String nativeClickKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static String splashShowKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String splashClickKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String splashSkipKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static String videoStartKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String adCloseKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String videoFailKey = strings.StringDecoder.decode(new byte[]{}, "");

    /**
     * Launch, notification, share and reward-close names sit outside the per-format ad groups
     * above.
     */
    public static String newUserLaunchTimeKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String notificationReceiveKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String notificationClickKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String shareKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String rewardCloseActiveKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static String osArchKey = strings.StringDecoder.decode(new byte[]{}, "");


}
