package app.tracking;

public class EventIds {
    public static final String loadStatusKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static final String closeStatusKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static final String clickStatusKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static final String errorStatusKey = strings.StringDecoder.decode(new byte[]{}, "");


    public static String appStartKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String appExitKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String bannerShowKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String bannerClickKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String interstitialShowKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String interstitialLoadKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String interstitialFailKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String rewardShowKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String rewardClickKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static String interstitialCloseKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String rewardCloseKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static String nativeShowKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String nativeClickKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static String splashShowKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String splashClickKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String splashSkipKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static String videoStartKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String videoEndKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String videoFailKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static String installKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String downloadKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String openKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String shareKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String pageViewKey = strings.StringDecoder.decode(new byte[]{}, "");

    public static String sessionKey = strings.StringDecoder.decode(new byte[]{}, "");


}
