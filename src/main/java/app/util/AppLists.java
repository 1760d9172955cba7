/*
 * Lists the user's installed non-system packages as ShopItems and builds a spinner dialog that
 * cannot be cancelled. Both helpers are static and share no state.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.model.ShopItem;

/**
 * The apps the user installed, and the loading dialog.
 */
public class AppLists {

    // Each app the user installed (system apps left out): its package and version code.
    public static List<ShopItem> getInstalledApps(Context context) {
        List<ShopItem> apps = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // A package with no ApplicationInfo is kept too, because the FLAG_SYSTEM bit is only
            // tested when one is present.
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(new ShopItem(info.packageName, info.versionCode));
            }
        }
        return apps;
    }

    /**
     * The dialog is already showing when returned, and the back key cannot cancel it, so the
     * caller owns it and must dismiss it.
     */
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Returns the same already-showing loading dialog under another name.
     */
    public static Dialog showProgressDialog(Activity activity) {
        return createLoadingDialog(activity);
    }
}
