// Stand-in for Google Mobile Ads (com.google.android.gms.ads): logs the initialisation and hands out rewarded
// video ads that show nothing; load and show report their callbacks on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * initialize only logs the application id. Each getRewardedVideoAdInstance call makes a new ad,
 * where the real SDK hands back one shared instance.
 */
public class MobileAds {

    private static final String TAG = "MobileAds";
    private static final int ERROR_INVALID_REQUEST = 1;

    public static void initialize(Context context, String applicationId) {
        Log.i(TAG, "initialize " + applicationId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideo();
    }

    private static class RewardedVideo implements RewardedVideoAd {

        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            final boolean valid = !TextUtils.isEmpty(adUnitId);
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded = valid;
                    if (listener == null) {
                        return;
                    }
                    if (valid) {
                        listener.onRewardedVideoAdLoaded();
                    } else {
                        listener.onRewardedVideoAdFailedToLoad(ERROR_INVALID_REQUEST);
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdOpened();
                        listener.onRewardedVideoStarted();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // This reward has no type or amount, where the real one carries
                                // what the ad unit is set to give.
                                listener.onRewarded(new RewardItem() {
                                });
                                listener.onRewardedVideoCompleted();
                                listener.onRewardedVideoAdClosed();
                            }
                        }
                    });
                }
            });
        }
    }
}
