/*
 * Wraps a single TrackerRegistry for a rewarded video. loadAd installs a listener that only logs,
 * then starts a load. showAd swaps in a listener that records the reward and reports open, load
 * failure and close to AppModule.gameCallback, then shows the ad if it is loaded or starts another
 * load otherwise. The reward callback fires only when the ad closes, and only if onRewarded
 * arrived after the latest showAd. The registry is recycled after every close.
 */
package app.lottery.ui;

import app.tracking.ActivityTracker;

import android.app.Activity;

import ads.AdapterBase;
import ads.TrackerRegistry;
import videoads.TrackingListener;

import logging.DebugLog;

import strings.StringDecoder;

public class VideoAd {
    private String TAG = StringDecoder.decode(new byte[]{}, "");
    private Activity activity;

    private TrackerRegistry adLoader = null;
    /**
     * Cleared by registerListener on each showAd, set by onRewarded, and read when the ad closes.
     */
    private boolean rewardEarned = false;
    /**
     * True only while a load started by showAd is pending, so failures of the preload started in
     * loadAd never reach the callback.
     */
    private boolean loading = false; // 是否在加载状态中

    public VideoAd(Activity activity, String keyName) {
        this.activity = activity;
        adLoader = new TrackerRegistry(keyName);
    }

    /**
     * The listener below only logs, so events from this preload produce no callbacks to the game.
     */
    public void loadAd(String keyName) {
        adLoader.setListener(new TrackingListener() {
            @Override
            public void onLoadStarted(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onLoaded(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onLoadFailed(AdapterBase adLoader, int errCode, String errMsg) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onOpened(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onRewarded(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClicked(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClosed(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
        });
        adLoader.load();
    }

    public boolean isAdReady(String keyName) {
        // Returns false when there is no registry, instead of throwing.
        return adLoader != null && adLoader.isLoaded();
    }

    public void showAd(String keyName) {
        // The reporting listener is installed first, so events from this show, or from the load it
        // may start, reach the game.
        registerListener();
        if (isAdReady(keyName)) { //广告加载ok
            adLoader.show();
        } else {
            // When the load finishes, the ad is not shown automatically. showAd has to be called
            // again once it is ready.
            loading = true;
            adLoader.load();//增加下次装载
        }
    }

    private void registerListener() {
        rewardEarned = false;
        adLoader.setListener(new TrackingListener() {
            @Override
            public void onLoadStarted(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onLoaded(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                loading = false;
            }

            @Override
            public void onLoadFailed(AdapterBase adLoader, int errCode, String errMsg) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                // notifyLoadFail runs while loading is still true, so this failure is reported
                // before the flag is cleared.
                notifyLoadFail(adLoader.getName());//最终对外回调
                loading = false;// 是否在加载状态中
            }

            @Override
            public void onOpened(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyVideoOpen(adLoader.getName());
            }

            @Override
            public void onRewarded(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                rewardEarned = true;
            }

            @Override
            public void onClicked(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClosed(AdapterBase adLoader) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClose(adLoader.getKey());
            }
        });
    }

    public void recycle() {
        if (adLoader != null) {
            adLoader.recycle();
        }
    }

    /**
     * 视频事件监听
     */

    private void notifyVideoOpen(String keyName) {
        AppModule.gameCallback.onVideoAdOpen(keyName, ActivityTracker.currentScreen);// 弹出视频广告
    }

    private void notifyRewarded(String keyName) {//播放完成则获取奖励
        AppModule.gameCallback.onVideoAdRewarded(keyName, ActivityTracker.currentScreen);
    }

    private void notifyClose(String keyName) {

        // If onRewarded fired and then onClosed, onVideoAdRewarded runs and then onVideoAdClose
        // with true. If the viewer closed early, only onVideoAdClose runs, with false.
        if (rewardEarned) {//必须是完整播放，奖励才能下发
            notifyRewarded(keyName);
        }
        AppModule.gameCallback.onVideoAdClose(keyName, ActivityTracker.currentScreen, rewardEarned);
        // Recycling happens after both callbacks, so the game is notified before the registry is
        // released.
        recycle();
    }

    private void notifyLoadFail(String keyName) {//广告拉取失败
        // Failures are passed on only while a load started by showAd is pending.
        if (loading) {//是否为加载状态
            AppModule.gameCallback.onVideoAdLoadFail(keyName, ActivityTracker.currentScreen);//最终结果通知
        }
    }
}
