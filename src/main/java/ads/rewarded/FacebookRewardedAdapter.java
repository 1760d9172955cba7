/*
 * Wraps the Facebook Audience Network RewardedVideoAd so it fits the shared adapter base class.
 * The constructor builds one SDK listener, and that listener turns SDK events into the base-class
 * notifications: loaded, failed, opened, clicked, rewarded and closed. loadAd creates the SDK ad
 * the first time it is needed and attaches that listener to it. After that, the adapter learns
 * what happened only through the listener's callbacks.
 */
package ads.rewarded;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import ads.AdapterBase;

import app.tracking.ActivityTracker;

import strings.StringDecoder;

import logging.DebugLog;

public class FacebookRewardedAdapter extends AdapterBase {

    private RewardedVideoAd rewardedAd;
    private RewardedVideoAdListener adListener;
    private String TAG = StringDecoder.decode(new byte[]{}, "");

    public FacebookRewardedAdapter(Activity activity, String adId) {
        super(activity, adId);
        setNetworkName(StringDecoder.decode(new byte[]{}, ""));
        // One listener is built per adapter and reused. loadAd attaches it only when it creates
        // the RewardedVideoAd, so a later replacement would not reach an ad that already exists.
        adListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video view complete
                    DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    notifyRewarded();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                // The impression callback stands in for an "opened" event; it is the only path to
                // onAdOpened.
                onAdOpened();

            }

            @Override
            public void onRewardedVideoClosed() {
                // Rewarded Video View Closed
                    DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + adError.getErrorCode() + adError.getErrorMessage());
                    // Every SDK error is reported as a load failure with the SDK's code and
                    // message, even one that arrives during playback.
                    onAdFailedToLoad(adError.getErrorCode(), adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded Video is loaded and ready to be displayed!
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    // The outer class must be named here because the listener's own onAdLoaded(Ad)
                    // hides the base method of the same name.
                    FacebookRewardedAdapter.this.onAdLoaded();

            }

            @Override
            public void onAdClicked(Ad ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                FacebookRewardedAdapter.this.onAdClicked();
            }
        };

    }

    @Override
    public String getAdType() {
        // Looks up a label by the inherited networkType; an entry missing from the map yields
        // null.
        return ActivityTracker.labelMap.get(networkType);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void showAd() {

        if (rewardedAd != null && rewardedAd.isAdLoaded()) {
            rewardedAd.show();
        } else {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

    }

    @Override
    public boolean isAdReady() {

        // Readiness uses the inherited loaded flag instead of asking the SDK, unlike showAd, which
        // checks isAdLoaded.
        return (rewardedAd != null && loaded) ;
    }

    @Override
    public void loadAd() {

        if (!isEnabled() || loading){
            return;
        }

        // An ad the SDK already holds is reported as loaded again, and no new request is made.
        if(rewardedAd != null && rewardedAd.isAdLoaded()){
            DebugLog.v(getName(),  getName() + StringDecoder.decode(new byte[]{}, ""));
            onAdLoaded();
            return;
        }

        super.loadAd();

        // The SDK ad is created once and reused for later loads, so the listener is set only once.
        if (rewardedAd == null) {
            rewardedAd = new RewardedVideoAd(hostContext, adUnitId);
            // Set the listener
            rewardedAd.setAdListener(adListener);
        }

        // An exception here is only logged and onLoadStarted still runs; in that case no failure
        // notification comes from this method.
        try {
            rewardedAd.loadAd();
        } catch (Exception e){
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }

        onLoadStarted();

        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

}
