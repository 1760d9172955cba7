// Stand-in for the AppLovin SDK (com.applovin.sdk): loading an ad delivers a new AppLovinAd on the main looper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    AppLovinAdService() {
    }

    /**
     * Always delivers an ad, unlike AppLovin, whose loads can fail through failedToReceiveAd.
     */
    public void loadNextAd(final AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adReceived(new AppLovinAd(size));
                }
            }
        });
    }
}
