package settings;

public class GameState {

    public static boolean showInterstitial = true;
    public static boolean showBanner = true;
    public static boolean showVideo = true;

    public static String labelText = "";
    public static String userId = "";
    public static boolean cocosReady = false;

    public static boolean debugMode;
    public static boolean testMode;
}
