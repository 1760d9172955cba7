/*
 * Reads the "channel" string from the app's own manifest meta-data, and gives an empty string
 * whenever it cannot.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The build's distribution channel, shipped as the manifest's "channel" meta-data.
 */
public class ChannelReader {

    public static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null metaData means the manifest has no meta-data; a missing key falls to the ""
            // default.
            return info.metaData == null ? "" : info.metaData.getString("channel", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
