// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): a rewarded video that loads, "plays" and rewards via callbacks on the main looper.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void reportShow() {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
