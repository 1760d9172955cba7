// Stand-in for the AppLovin SDK (com.applovin.adview): a rewarded ad that preloads one ad and "plays" it fully, rewarding, on the main looper.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
    private final Context context;
    private String userIdentifier;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(Context context) {
        this.context = context;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(context);
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void preload(final AppLovinAdLoadListener listener) {
        AppLovinSdk.getInstance(context).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                if (listener != null) {
                    listener.adReceived(received);
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) {
                    listener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null && !AppLovinInterstitialAd.shownAds.contains(ad);
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener playbackListener,
                     final AppLovinAdDisplayListener displayListener,
                     final AppLovinAdClickListener clickListener) {
        final AppLovinAd shown = ad;
        if (shown == null || !AppLovinInterstitialAd.shownAds.add(shown)) {
            return;
        }
        ad = null;
        final Map<String, String> response = new HashMap<String, String>();
        if (userIdentifier != null) {
            response.put("user_id", userIdentifier);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            // Unlike AppLovin, which plays a real ad and validates the reward with its server,
            // this stub shows nothing: one main-looper post reports displayed, a fully watched
            // playback at 100, a verified reward and hidden; the click listener and context
            // argument go unused.
            @Override
            public void run() {
                if (displayListener != null) {
                    displayListener.adDisplayed(shown);
                }
                if (playbackListener != null) {
                    playbackListener.videoPlaybackBegan(shown);
                    playbackListener.videoPlaybackEnded(shown, 100, true);
                }
                if (rewardListener != null) {
                    rewardListener.userRewardVerified(shown, response);
                }
                if (displayListener != null) {
                    displayListener.adHidden(shown);
                }
            }
        });
    }
}
