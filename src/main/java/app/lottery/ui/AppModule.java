/*
 * Holds the main screen's shared state as a singleton created when the class loads. init stores
 * the activity and the web callback in static fields, then builds the mask view, the video ad and
 * the login manager, reports launch events, sets up the interstitial, rewarded-video and banner
 * trackers, and registers broadcast receivers. The lifecycle methods pass events on to analytics,
 * to any showing banners and to the callback. VideoAd and NetworkReceiver read the static
 * gameCallback, so init must run before any lifecycle call or ad event.
 */
package app.lottery.ui;

import tasks.TaskQueue;
import loader.AdLoader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorsalin.lottery.MainActivity;
import com.lorsalin.rename.LotteryPackageReceiver;
import com.lorsalin.scratch.day.win.lottery.R;
import com.umeng.analytics.MobclickAgent;

import lifecycle.LifecycleTracker;

import strings.StringDecoder;

import app.util.AnalyticsHelper;
import app.util.Logger;
import app.util.NetworkUtil;
import app.util.SystemUtils;

import app.model.LoginInfo;

import app.auth.LoginListener;
import app.auth.SocialLoginManager;

import app.bridge.WebCallback;

import app.tracking.ActivityTracker;
import app.tracking.EventIds;

import settings.GameState;

/**
 * 主界面模块：聚合视频广告、插屏广告、Banner、第三方登录、遮罩层和网络状态监听。
 */

public class AppModule {
    /**
     * Created eagerly, so getInstance never returns null, but the instance is unusable until init
     * has been called.
     */
    private static AppModule appModule = new AppModule();

    /**
     * Static and set only by init, and every method here that needs a Context or the root view
     * reads it.
     */
    public static MainActivity INSTANCE;
    public View maskView;
    private RelativeLayout mFrameLayout = null; // 主界面

    // >>>>>>>>>>>>>>>>>>>> 广告 START
    public AdRouter adRouter = null;

    public BannerAd bottomBanner = null;

    public BannerAd centerBanner = null;

    public VideoAd videoAd;// 带视频和奖励的广告
    // <<<<<<<<<<<<<<<<<<<< 广告 END

    // >>>>>>>>>>>>>>>>>>>> 第三方登录管理模块 START
    public SocialLoginManager loginManager;
    // <<<<<<<<<<<<<<<<<<<< 第三方登录管理模块 END

    public static WebCallback gameCallback = null;

    public NetworkReceiver networkReceiver;

    public long startTime = System.currentTimeMillis();// 开始加载时间
    /**
     * Null means storage has not been read yet. After the first read the value is cached, so
     * isFirstRun keeps the same answer for the rest of the process even though storage has been
     * flipped to false.
     */
    private Boolean firstLaunch = null;// 是否首次加载

    private AppModule() {
    }

    public static AppModule getInstance() {
        return appModule;
    }

    /**
     * INSTANCE and gameCallback are assigned before anything else, because initView, reportLaunch,
     * initSdk and the receivers all read them.
     */
    public void init(MainActivity activity, WebCallback callback) {
        INSTANCE = activity;
        INSTANCE.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        gameCallback = callback;
        initView();
        reportLaunch();
        initSdk();
        registerPackageReceiver();
    }

    public void onResume() {
        GameState.isResumed = true;
        MobclickAgent.onResume(INSTANCE);
        if (bottomBanner != null && bottomBanner.isShowing()) {
            bottomBanner.onResume();
        }
        if (centerBanner != null && centerBanner.isShowing()) {
            centerBanner.onResume();
        }

        // This throws if init never ran, because gameCallback is still null.
        gameCallback.onResume();
        gameCallback.afterShare();

        // 一次性标记：读取后即清除并上报事件
        if (SystemUtils.loadBoolean(INSTANCE, StringDecoder.decode(new byte[]{}, ""), true)) {
            SystemUtils.saveBoolean(INSTANCE, StringDecoder.decode(new byte[]{}, ""), false);
            AnalyticsHelper.onEvent(INSTANCE, EventIds.nativeClickKey);
        }
    }

    public void onPause() {
        GameState.isResumed = false;
        MobclickAgent.onPause(INSTANCE);

        gameCallback.onPause();

    }

    public void onDestroy() {
        if (networkReceiver != null) {
            INSTANCE.unregisterReceiver(networkReceiver);
        }
    }

    public void onBackPressed() {
        gameCallback.onBackPressed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginManager != null) {
            loginManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initView() {
        // The root view must be fetched before addMaskView runs, because the mask is added into
        // it.
        mFrameLayout = INSTANCE.getRootView();
        startTime = System.currentTimeMillis();

        // 眼罩
        maskView = LayoutInflater.from(INSTANCE).inflate(R.layout.main_mask, null);
        addMaskView();

        // ActivityTracker.init runs before keyName is read for the VideoAd below.
        ActivityTracker.init(INSTANCE);

        //视频广告
        videoAd = new VideoAd(INSTANCE, ActivityTracker.keyName);

        // 第三方登录模块
        loginManager = new SocialLoginManager(INSTANCE, StringDecoder.decode(new byte[]{}, ""));
        loginManager.setListener(new LoginListener() {
            @Override
            public void onLoginSuccess(String account, String email) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + account + StringDecoder.decode(new byte[]{}, "") + email);

                // TextUtils.isEmpty is true for both null and "", so a login with no account never
                // reaches onLoginBindToken.
                if (!TextUtils.isEmpty(account)) {
                    LoginInfo user = new LoginInfo();
                    user.setType(account);
                    user.setEmail(email);
                    gameCallback.onLoginBindToken(user.toString());
                }
            }

            @Override
            public void onLoginFailure(String account, String error) {
                Toast.makeText(INSTANCE, error, Toast.LENGTH_SHORT).show();
            }
        });

        // The receiver is kept in a field so that onDestroy can unregister the same object.
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        INSTANCE.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 是否是第一次打开
     */
    public boolean isFirstRun() {
        // Worked through for a fresh install: the first call loads the default true, saves false
        // and returns true. Later calls in the same process return the cached true, and the next
        // launch reads false.
        if (firstLaunch == null) {
            firstLaunch = SystemUtils.loadBoolean(INSTANCE, StringDecoder.decode(new byte[]{}, ""), true);
            if (firstLaunch) {
                SystemUtils.saveBoolean(INSTANCE, StringDecoder.decode(new byte[]{}, ""), false);
            }
            Logger.e(StringDecoder.decode(new byte[]{}, ""), String.valueOf(firstLaunch));
        }
        return firstLaunch;
    }


    private void registerPackageReceiver() {
        IntentFilter packageIntentFilter = new IntentFilter();
        packageIntentFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        packageIntentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, ""));
        INSTANCE.registerReceiver(new LotteryPackageReceiver(), packageIntentFilter);
    }

    private void reportLaunch() {
        // Calling this during init fills the firstLaunch cache at startup.
        if (isFirstRun()) {
            AnalyticsHelper.onEvent(INSTANCE, EventIds.nativeShowKey);
        }

        AnalyticsHelper.onEvent(INSTANCE, EventIds.interstitialLoadKey);
    }

    /**
     * 初始化广告SDK（插屏、激励视频、Banner）
     */
    private void initSdk() {
        LifecycleTracker.init(INSTANCE, StringDecoder.decode(new byte[]{}, ""), LifecycleTracker.AdType.INTERSTITIAL);

        LifecycleTracker.init(INSTANCE, StringDecoder.decode(new byte[]{}, ""), LifecycleTracker.AdType.REWARDED_VIDEO);

        LifecycleTracker.init(INSTANCE, StringDecoder.decode(new byte[]{}, ""), LifecycleTracker.AdType.BANNER);
    }

    /**
     * 眼罩相关
     */
    private void addMaskView() {
        if (maskView != null) {
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout.addRule(RelativeLayout.CENTER_IN_PARENT);
            mFrameLayout.addView(maskView, layout);
        }
    }

    public void removeMaskView() {
        if (maskView != null) {
            // The parent check makes repeat calls harmless, and removal works whichever ViewGroup
            // currently holds the mask.
            if (maskView.getParent() != null) {
                ((ViewGroup) maskView.getParent()).removeView(maskView);
            }
        }
    }

    /**
     * 释放插屏和激励广告，回收并重新创建视频广告，清空其他广告状态
     */
    public void resetAll() {
        if (bottomBanner != null) {
            bottomBanner.onDestroy();
            bottomBanner = null;// 广告释放
        }
        if (centerBanner != null) {
            centerBanner.onDestroy();
            centerBanner = null;// 广告释放
        }

        if (videoAd != null) {
            videoAd.recycle();// 回收装载容器
            videoAd = null;
        }
        // A fresh VideoAd is built even when the old one was already null. loadAd then installs
        // the logging-only listener and starts a load, and showAd later replaces that listener.
        videoAd = new VideoAd(INSTANCE, ActivityTracker.keyName);// 重新初始化
        videoAd.loadAd(ActivityTracker.keyName);

        AdLoader.clearAll();
        TaskQueue.getInstance().removeAll();
    }

    /**
     * adRouter stays null until this is called.
     */
    public void initAdRouter() {
        adRouter = new AdRouter(INSTANCE);
    }

    /**
     * A non-static inner class that reads the static gameCallback, so it needs init to have run.
     * It stores the new state in GameState before notifying the callback, so the callback already
     * sees the updated value.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean networkAvailable = NetworkUtil.isNetworkAvailable(context);
            System.out.println(StringDecoder.decode(new byte[]{}, "") + networkAvailable);
            Logger.v(StringDecoder.decode(new byte[]{}, "") + networkAvailable);
            GameState.networkAvailable = networkAvailable;
            gameCallback.networkStatusChanged(networkAvailable);
        }
    }
}
