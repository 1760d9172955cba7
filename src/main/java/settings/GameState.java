/*
 * Process-wide mutable flags and strings with initial defaults, read and written directly as
 * static fields without synchronization.
 */
package settings;

public class GameState {

    public static boolean networkAvailable = true;
    public static boolean showBanner = true;
    public static boolean isResumed = true;

    public static String labelText = "";
    public static String userId = "";
    public static boolean cocosReady = false;

    public static boolean debugMode;
    public static boolean testMode;
}
