// Stand-in for the AppLovin SDK (com.applovin.sdk): one SDK instance per process, giving the ad service.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
            Log.i("AppLovinSdk", "initialized");
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
