package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Network state, and the store page of an app.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing ConnectivityManager or no active network each give false
        // instead of throwing.
        ConnectivityManager manager = context == null ? null : context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // The store page of the package; null without a package.
    public static Intent createIntent(Context context, String packageName, boolean newTask) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a caller outside an Activity start the intent.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Never adds NEW_TASK, so it suits an Activity context; it still returns null for a null or
     * empty package.
     */
    public static Intent getPlayStoreIntent(Context context, String packageName) {
        return createIntent(context, packageName, false);
    }
}
