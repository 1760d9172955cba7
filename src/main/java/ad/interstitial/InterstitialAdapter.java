/*
 * Adapts an interstitial SDK, reached through LifecycleTracker's static methods, to the AdInfo
 * lifecycle. Readiness, loading and showing all go through that shared tracker rather than a
 * per-instance ad object, so every instance sees the same ad state. loadAd registers this
 * instance's listener on the tracker and requests an ad. show displays the ad when it is ready, or
 * else requests one and returns false. Listener callbacks are posted to AdInfo.handler before they
 * reach the base hooks, and a closed ad triggers an immediate reload.
 */
package ad.interstitial;

import android.content.Context;

import app.tracking.AdSdkInitializer;
import lifecycle.LifecycleTracker;

import callback.InterstitialListener;

import errors.SdkError;

import java.util.Map;

import adbase.AdInfo;
import strings.StringDecoder;
import logging.DebugLog;

public class InterstitialAdapter extends AdInfo {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public InterstitialAdapter(Context context, String key) {
        super(context, key);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    @Override
    protected boolean show() {
        // showInterstitial takes adUnitId, while loadInterstitial takes no id at all.
        if (LifecycleTracker.isInterstitialReady()) {
            LifecycleTracker.showInterstitial(adUnitId);
            return true;
        } else {

            // When nothing is ready, a request is started and false is returned, so the caller
            // must try show again later.
            LifecycleTracker.loadInterstitial();
            onLoadStarted();
            return false;
        }

    }

    @Override
    protected Map<String, String> getExtraParams() {
        // Extra params come from the static map held by AdSdkInitializer.
        return AdSdkInitializer.keyValueMap;
    }

    @Override
    protected boolean isAdReady() {

        return LifecycleTracker.isInterstitialReady();

    }

    @Override
    public void loadAd() {
        // There is no check of the loading flag here, so each call made while no ad is ready
        // issues a new request.
        if (isAdReady()) {

            onLoaded();
            return;
        }

        // super.loadAd runs before the adUnitId check, so with an empty id the method returns
        // without setting the listener or starting a request.
        super.loadAd();

        if (android.text.TextUtils.isEmpty(adUnitId)) {
            return;
        }



        // The listener is registered before the request so that the ready or failed callback for
        // this load reaches this instance's hooks.
        LifecycleTracker.setInterstitialListener(listener);


        LifecycleTracker.loadInterstitial();
        onLoadStarted();

    }

    @Override
    protected void clearData() {
    }

    // SDK callbacks may arrive off the main thread, so every one is posted to the shared handler
    private InterstitialListener listener = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AdInfo.handler.post(new Runnable() {

                @Override
                public void run() {
                    onLoaded();
                }
            });
        }

        @Override
        public void onInterstitialAdLoadFailed(SdkError error) {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AdInfo.handler.post(new Runnable() {

                @Override
                public void run() {

                    onLoadFailed();
                }
            });
        }

        @Override
        public void onInterstitialAdOpened() {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AdInfo.handler.post(new Runnable() {

                @Override
                public void run() {

                    onOpened();
                }
            });
        }

        @Override
        public void onInterstitialAdClosed() {

            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AdInfo.handler.post(new Runnable() {

                @Override
                public void run() {

                    onClosed();

                    // The reload runs inside the posted Runnable after onClosed, so the next show
                    // can find an ad.
                    LifecycleTracker.loadInterstitial();
                    onLoadStarted();
                }
            });
        }

        @Override
        public void onInterstitialAdShowFailed(SdkError error) {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AdInfo.handler.post(new Runnable() {

                @Override
                public void run() {

                    // A failed show is reported through onLoadFailed, the same hook that a load
                    // failure uses.
                    onLoadFailed();
                }
            });
        }

        @Override
        public void onInterstitialAdClicked() {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AdInfo.handler.post(new Runnable() {

                @Override
                public void run() {

                    onClicked();
                }
            });
        }

        // Shown events call no hook; the open is reported through onInterstitialAdOpened instead.
        @Override
        public void onInterstitialAdShown() {

        }
    };
}
