/*
 * Adapts a mediation SDK reached through the static LifecycleTracker calls. The constructor
 * registers a listener through a static setter. That listener posts each state-changing callback
 * to AdapterBase.mainHandler, so base-class notifications run on that handler's thread rather than
 * the SDK's. Availability changes reported by the SDK decide whether the adapter is loaded or
 * failed. loadAd, isAdReady and showAd all check LifecycleTracker.isAvailable and ignore adUnitId,
 * except that show passes it along.
 */
package ads.rewarded;

import android.app.Activity;

import lifecycle.LifecycleTracker;

import placement.PlacementInfo;

import listener.RewardedVideoListener;

import errors.SdkError;

import ads.AdapterBase;

import app.tracking.ActivityTracker;

import strings.StringDecoder;

import logging.DebugLog;

public class MediationRewardedAdapter extends AdapterBase {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private RewardedVideoListener rewardedListener;

    public MediationRewardedAdapter(Activity activity, String adId) {
        super(activity, adId);
        setNetworkName(StringDecoder.decode(new byte[]{}, ""));

        rewardedListener = new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                AdapterBase.mainHandler.post(() -> onAdOpened());
            }

            @Override
            public void onRewardedVideoAdClosed() {
                AdapterBase.mainHandler.post(() -> {
                    DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    // Right after the close, a new load is recorded as started, and the next
                    // availability callback settles it as loaded or failed.
                    onAdClosed();
                    onLoadStarted();

                });
            }

            // Start and end of playback are ignored; the reward arrives through
            // onRewardedVideoAdRewarded instead.
            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAvailabilityChanged(final boolean rewarded) {
                AdapterBase.mainHandler.post(() -> {
                    if (rewarded){
                        DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        onAdLoaded();
                    } else {
                        DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        // no failure is reported while an ad is being shown
                        if (!showing) {
                            // The SDK gives no error detail here, so code 0 and an empty message
                            // are passed on.
                            onAdFailedToLoad(0, "");
                        }
                    }
                });

            }

            // A show failure produces no notification, so the adapter's state changes only with a
            // later availability callback.
            @Override
            public void onRewardedVideoShowFailed(SdkError data) {

            }

            @Override
            public void onRewardedVideoAdRewarded(PlacementInfo placeInfo) {
                DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                AdapterBase.mainHandler.post(() -> notifyRewarded());
            }

            @Override
            public void onRewardedVideoAdClicked(PlacementInfo placeInfo) {
                DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                AdapterBase.mainHandler.post(() -> onAdClicked());
            }
        };

        // Registration is static rather than tied to an ad object, so the SDK's callbacks are not
        // scoped to this instance.
        LifecycleTracker.setListener(rewardedListener);
    }

    @Override
    public String getAdType() {
        return ActivityTracker.labelMap.get(networkType);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void showAd() {
        if (LifecycleTracker.isAvailable()){
            LifecycleTracker.show(adUnitId);
        } else {
            // When nothing is available, the show request is only logged and no failure is
            // reported.
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public boolean isAdReady() {
        return LifecycleTracker.isAvailable();
    }

    @Override
    public void loadAd() {
        // The availability check runs before the enabled and in-flight guard, so an available ad
        // is reported as loaded even while disabled or loading.
        if (LifecycleTracker.isAvailable()){
            DebugLog.v(getName(),  getName() + StringDecoder.decode(new byte[]{}, ""));
            onAdLoaded();
            return;
        }

        if (!isEnabled() || loading){
            return;
        }

        super.loadAd();

        LifecycleTracker.isAvailable();

        onLoadStarted();
    }
}
