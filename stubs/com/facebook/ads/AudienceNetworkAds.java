// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): initialisation only records that it happened.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        if (!initialized) {
            initialized = true;
            Log.i("AudienceNetworkAds", "initialized for " + context.getPackageName());
        }
    }
}
