// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): a rewarded video that loads, "plays" and rewards via callbacks on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    loaded = false;
                    if (listener != null) {
                        listener.onError(RewardedVideoAd.this, new AdError(AdError.NO_PLACEMENT_ID, "empty placement id"));
                    }
                } else {
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded(RewardedVideoAd.this);
                    }
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoggingImpression(RewardedVideoAd.this);
                    listener.onRewardedVideoCompleted();
                    listener.onRewardedVideoClosed();
                }
            }
        });
        return true;
    }
}
