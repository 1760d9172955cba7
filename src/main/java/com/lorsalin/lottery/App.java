/*
 * Application subclass that runs once per app process and sets up shared state and third-party
 * services before any activity runs. onCreate publishes the instance through the static currentApp
 * and then calls initAppComponents. That method first starts two background threads, one reading
 * and reporting the install channel and one storing the advertising ID, so they run alongside the
 * rest of setup. It then sets the static version fields and initialises Firebase, Umeng, the ad
 * SDKs and the analytics manager in a fixed order.
 */
package com.lorsalin.lottery;

import android.app.ActivityManager;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.ads.AdsManager;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorsalin.scratch.day.win.lottery.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.tracking.AdSdkInitializer;
import app.tracking.SdkConfig;
import app.util.AnalyticsHelper;
import app.util.AnalyticsManager;
import app.util.ChannelReader;
import app.util.Logger;
import app.util.ShareHelper;
import app.util.SystemUtils;

import java.util.HashMap;

import strings.StringDecoder;

public class App extends MultiDexApplication {

    /**
     * One shared Gson built with default settings, reachable statically from anywhere in the app.
     */
    public static Gson gson = new GsonBuilder().create();
    public static String VERSION_NAME;
    public static int VERSION_CODE;
    /**
     * Stays null until initAppComponents runs, which happens after FirebaseApp.initializeApp.
     */
    public FirebaseAnalytics analytics = null;
    /**
     * Static handle to the running Application; the channel thread and other code read it in place
     * of a passed Context.
     */
    public static App currentApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initAppComponents, because the channel thread started there reads
        // currentApp.
        currentApp = this;
        String processName = "";
        // Finds this process's name by matching its pid in the running-process list; processName
        // stays "" if no entry matches.
        int myPid = android.os.Process.myPid();
        ActivityManager manager = getSystemService(ActivityManager.class);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == myPid) {
                processName = process.processName;
                break;
            }
        }
        TextUtils.equals(processName, getPackageName());
        initAppComponents();
    }

    private void initAppComponents() {
        reportChannel();
        fetchAdvertisingId();
        // Ads are switched off in AdsManager here, before any ad SDK is initialised.
        AdsManager.setEnabled(false);
        ShareHelper.sharedMessage = "";
        currentApp = this;
        VERSION_CODE = 8;
        VERSION_NAME = StringDecoder.decode(new byte[]{}, "");
        // FirebaseApp must be initialised before FirebaseAnalytics.getInstance, which needs the
        // default app.
        FirebaseApp.initializeApp(this);
        analytics = FirebaseAnalytics.getInstance(this);
        initUmeng();
        initSdk();
        AnalyticsManager.getInstance().init(getApplicationContext());
    }

    /**
     * Passes the current locale string to Umeng, for example "en_US", or null when there is no
     * locale or it is empty.
     */
    private void initUmeng() {
        String packageStr = null;
        if (getResources() != null && getResources().getConfiguration() != null && getResources().getConfiguration().locale != null) {
            packageStr = getResources().getConfiguration().locale.toString();
        }
        if (TextUtils.isEmpty(packageStr)) {
            packageStr = null;
        }
        // Umeng's init takes a context, an app key, a string, a device type (1 is phone) and a
        // push secret, left null here.
        UMConfigure.init(this, StringDecoder.decode(new byte[]{}, ""), packageStr, 1, null);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    private void initSdk() {
        AudienceNetworkAds.initialize(this);
        // The AdMob app ID comes from string resources, not code.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        SdkConfig.init(this);
        AdSdkInitializer.init(this);
    }

    private void reportChannel() {
        // Taken on the calling thread before the worker starts, so the reported time covers thread
        // start-up plus reading the channel, in milliseconds.
        final long start = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any failure is printed and dropped, so a missing channel never stops start-up.
                try {
                    String channel = ChannelReader.readChannel(currentApp);
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""), channel);
                    // A null or empty channel is neither saved nor reported.
                    if (!TextUtils.isEmpty(channel)) {
                        SystemUtils.saveString(currentApp, StringDecoder.decode(new byte[]{}, ""), channel);
                        AnalyticsHelper.onEventValue(currentApp, StringDecoder.decode(new byte[]{}, ""), new HashMap<>(), (int) (System.currentTimeMillis() - start));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void fetchAdvertisingId() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // This Play services call blocks and may not run on the main thread, hence the
                    // worker thread; any failure is ignored and nothing is saved.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.this);
                    String adId = adInfo.getId();
                    adInfo.isLimitAdTrackingEnabled();
                    SystemUtils.saveString(App.this, StringDecoder.decode(new byte[]{}, ""), adId);
                } catch (Exception e) {
                }
            }
        }.start();
    }
}
