// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): what its interstitial and rewarded video
// share: a load reported on the main looper (an error without a placement id), and a show of a loaded ad.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    protected L listener;
    private boolean loaded;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(placementId);
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(FullScreenAd.this);
                } else {
                    listener.onError(FullScreenAd.this, new AdError(AdError.NO_PLACEMENT_ID, "empty placement id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * No screen is shown here; the callbacks just follow on the main looper.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    reportShow();
                }
            }
        });
        return true;
    }

    // The listener's callbacks of one show, in order.
    abstract void reportShow();
}
