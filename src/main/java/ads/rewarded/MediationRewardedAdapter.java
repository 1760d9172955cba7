package ads.rewarded;

import android.app.Activity;

import mediation.LifecycleTracker;

import placement.PlacementInfo;

import listener.RewardedVideoListener;

import errors.MediationError;

import ads.AdapterBase;

import app.tracking.ActivityTracker;

import text.StringDecoder;

import debug.DebugLog;

public class MediationRewardedAdapter extends AdapterBase {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private RewardedVideoListener rewardedListener;

    public MediationRewardedAdapter(Activity activity, String adId) {
        super(activity, adId);
        setInfo(StringDecoder.decode(new byte[]{}, ""));

        rewardedListener = new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                AdapterBase.mainHandler.post(() -> notifyShown());
            }

            @Override
            public void onRewardedVideoAdClosed() {
                AdapterBase.mainHandler.post(() -> {
                    DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    notifyClosed();
                    notifyLoading();

                });
            }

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
                        notifyLoaded();
                    } else {
                        DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        // no failure is reported while an ad is being shown
                        if (!showing) {
                            notifyFailed(0, "");
                        }
                    }
                });

            }

            @Override
            public void onRewardedVideoShowFailed(MediationError data) {

            }

            @Override
            public void onRewardedVideoAdRewarded(PlacementInfo placeInfo) {
                DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                AdapterBase.mainHandler.post(() -> notifyRewarded());
            }

            @Override
            public void onRewardedVideoAdClicked(PlacementInfo placeInfo) {
                DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                AdapterBase.mainHandler.post(() -> notifyClicked());
            }
        };

        LifecycleTracker.setListener(rewardedListener);
    }

    @Override
    public String getAdType() {
        String adtype = ActivityTracker.labelMap.get(networkType);
        return adtype;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void show() {
        if (LifecycleTracker.isAvailable()){
            LifecycleTracker.show(adUnitId);
        } else {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public boolean isReady() {
        return LifecycleTracker.isAvailable();
    }

    @Override
    public void loadAd() {
        if (LifecycleTracker.isAvailable()){
            DebugLog.v(getName(),  getName() + StringDecoder.decode(new byte[]{}, ""));
            notifyLoaded();
            return;
        }

        if (!canLoad() || loading){
            return;
        }

        super.loadAd();

        LifecycleTracker.isAvailable();

        notifyLoading();
    }
}
