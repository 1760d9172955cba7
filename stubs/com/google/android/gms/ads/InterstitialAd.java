// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a full-screen ad that shows nothing; load and
// show report their callbacks on the main looper, and a shown ad has to be loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Any non-empty ad unit id loads, and the request is ignored. An empty one gives
 * onAdFailedToLoad(1) here, where the real class throws IllegalStateException.
 */
public class InterstitialAd {

    private static final int ERROR_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean valid = !TextUtils.isEmpty(adUnitId);
        loading = true;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = valid;
                if (adListener == null) {
                    return;
                }
                if (valid) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });
            }
        });
    }
}
