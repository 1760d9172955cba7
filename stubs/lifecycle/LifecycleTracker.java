// Stand-in for the LifecycleTracker mediation SDK: interstitial, rewarded video, banner and offerwall that "load" and "show" at once, reporting every callback on the main looper.
package lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import callback.InterstitialListener;
import df.OfferwallListener;
import errors.SdkError;
import listener.RewardedVideoListener;
import listeners.BannerListener;
import placement.PlacementInfo;
import sdk.BannerType;
import sdk.BannerView;

public class LifecycleTracker {

    public enum AdType {
        INTERSTITIAL, REWARDED_VIDEO, BANNER, OFFERWALL
    }

    private static final String TAG = "LifecycleTracker";
    private static final int ERROR_NOT_INITIALIZED = 1;
    private static final int ERROR_NO_FILL = 2;
    private static final String REWARD_NAME = "reward";
    private static final int REWARD_AMOUNT = 1;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<AdType> initialized = EnumSet.noneOf(AdType.class);
    private static final Set<BannerView> registeredBanners = new HashSet<>();

    private static Activity currentActivity;
    private static String userId;
    private static boolean trackingEnabled;

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;

    private static boolean interstitialReady;
    private static boolean videoAvailable;
    private static boolean videoFetching;
    private static boolean offerwallAvailable;

    public static void init(Activity activity, String appKey, AdType... adTypes) {
        currentActivity = activity;
        if (TextUtils.isEmpty(appKey)) {
            Log.w(TAG, "init without an app key: no ads");
            return;
        }
        for (AdType type : adTypes) {
            initialized.add(type);
            Log.i(TAG, "init " + type);
            if (type == AdType.REWARDED_VIDEO) {
                fetchVideo();
            } else if (type == AdType.OFFERWALL) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        offerwallAvailable = true;
                        if (offerwallListener != null) {
                            offerwallListener.onOfferwallAvailable(true);
                        }
                    }
                });
            }
        }
    }

    public static void onResume(Activity activity) {
        currentActivity = activity;
    }

    public static void onPause(Activity activity) {
        currentActivity = activity;
    }

    public static void setTrackingEnabled(Activity activity, boolean enabled) {
        currentActivity = activity;
        trackingEnabled = enabled;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    // ---- interstitial

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        final boolean canLoad = initialized.contains(AdType.INTERSTITIAL);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (canLoad) {
                    interstitialReady = true;
                    Log.i(TAG, "interstitial ready");
                    if (interstitialListener != null) {
                        interstitialListener.onInterstitialAdReady();
                    }
                } else if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(
                            new SdkError(ERROR_NOT_INITIALIZED, "interstitial not initialized"));
                }
            }
        });
    }

    public static void showInterstitial(final String placementName) {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                InterstitialListener listener = interstitialListener;
                if (listener == null) {
                    return;
                }
                if (ready) {
                    Log.i(TAG, "interstitial shown: " + placementName);
                    listener.onInterstitialAdOpened();
                    listener.onInterstitialAdShown();
                    listener.onInterstitialAdClosed();
                } else {
                    listener.onInterstitialAdShowFailed(new SdkError(ERROR_NO_FILL, "no interstitial ready"));
                }
            }
        });
    }

    // ---- rewarded video

    public static void setListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isAvailable() {
        return videoAvailable;
    }

    public static void show(final String placementName) {
        final boolean available = videoAvailable;
        videoAvailable = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoListener listener = rewardedVideoListener;
                if (!available) {
                    if (listener != null) {
                        listener.onRewardedVideoShowFailed(new SdkError(ERROR_NO_FILL, "no video available"));
                    }
                    return;
                }
                Log.i(TAG, "rewarded video shown: " + placementName);
                if (listener != null) {
                    listener.onRewardedVideoAvailabilityChanged(false);
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoAdStarted();
                    listener.onRewardedVideoAdEnded();
                    listener.onRewardedVideoAdRewarded(new PlacementInfo(placementName, REWARD_NAME, REWARD_AMOUNT));
                    listener.onRewardedVideoAdClosed();
                }
                fetchVideo();
            }
        });
    }

    private static void fetchVideo() {
        if (videoAvailable || videoFetching || !initialized.contains(AdType.REWARDED_VIDEO)) {
            return;
        }
        videoFetching = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoFetching = false;
                videoAvailable = true;
                Log.i(TAG, "rewarded video available");
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
                }
            }
        });
    }

    // ---- banner

    public static BannerView create(Activity activity, BannerType type) {
        return new BannerView(activity, type);
    }

    public static void register(final BannerView bannerView) {
        final boolean canLoad = initialized.contains(AdType.BANNER);
        if (canLoad) {
            registeredBanners.add(bannerView);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                BannerListener listener = bannerView.getBannerListener();
                if (!canLoad) {
                    if (listener != null) {
                        listener.onFailed(new SdkError(ERROR_NOT_INITIALIZED, "banner not initialized"));
                    }
                } else if (registeredBanners.contains(bannerView)) {
                    Log.i(TAG, "banner loaded");
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            }
        });
    }

    public static void unregister(BannerView bannerView) {
        registeredBanners.remove(bannerView);
    }

    // ---- offerwall

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showOfferwall() {
        final boolean available = offerwallAvailable;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OfferwallListener listener = offerwallListener;
                if (listener == null) {
                    return;
                }
                if (available) {
                    Log.i(TAG, "offerwall shown for user " + userId);
                    listener.onOfferwallOpened();
                    listener.onOfferwallClosed();
                } else {
                    listener.onOfferwallShowFailed(new SdkError(ERROR_NO_FILL, "offerwall not available"));
                }
            }
        });
    }
}
