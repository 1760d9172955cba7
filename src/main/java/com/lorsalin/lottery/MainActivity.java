/*
 * Host activity for the Cocos2d-x game. onCreate sends start-up analytics, then returns early
 * unless the activity is the task root, so only the root instance sets INSTANCE, GameConfig,
 * AppModule, SDKWrapper and AppLovin. Every lifecycle callback is forwarded to the SDKWrapper
 * singleton, and several also go to appModule behind a null check, since the early return leaves
 * it null. Destroying the activity sends an exit event and ends the whole process.
 */
package com.lorsalin.lottery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import tasks.OnSuccessListener;

import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorsalin.lottery.game.GameConfig;
import com.lorsalin.lottery.game.UnProguard;
import com.lorsalin.lottery.own.protocol.CocosBridge;

import lifecycle.LifecycleTracker;

import app.lottery.ui.AppModule;

import app.tracking.EventIds;
import app.util.AnalyticsHelper;
import app.util.Logger;
import app.util.SystemUtils;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import strings.StringDecoder;

public class MainActivity extends Cocos2dxActivity implements UnProguard {

    public static final String LAUNCHER_TYPE = StringDecoder.decode(new byte[]{}, "");
    private static final Handler handler = new Handler();
    private AppModule appModule;
    /**
     * Set only by a root instance that passes the task-root check; stays null otherwise.
     */
    public static MainActivity INSTANCE = null;

    /**
     * Called by LauncherEmptyActivity and TestActivity, which both finish right after.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the task-root check, so a duplicate instance also resets this stored value
        // to 0.
        SystemUtils.saveInt(this, StringDecoder.decode(new byte[]{}, ""), 0);
        Log.v(StringDecoder.decode(new byte[]{}, ""), SystemUtils.loadString(this, StringDecoder.decode(new byte[]{}, ""), ""));
        statisticsOsArch();
        // A copy launched on top of an existing task stops here without initialising anything,
        // which leaves appModule null.
        if (!isTaskRoot()) {
            return;
        }

        initFireBase();
        MainActivity.INSTANCE = this;
        GameConfig.init(this);
        appModule = AppModule.getInstance();
        // AppModule is a singleton; it is given this activity and a CocosBridge.
        appModule.init(this, new CocosBridge());

        SDKWrapper.getInstance().init(this);

        AppLovinSdk.initializeSdk(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits: RGB565 with no alpha, a
        // 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        if (appModule != null)
            appModule.onResume();
        LifecycleTracker.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        if (appModule != null)
            appModule.onPause();
        LifecycleTracker.onPause(this);

    }

    @Override
    protected void onDestroy() {
        // Teardown errors are swallowed so the finally block always runs.
        try {
            super.onDestroy();
            SDKWrapper.getInstance().onDestroy();
            appModule.onDestroy();
        } catch (Exception e) {
        } finally {
            try {
                AnalyticsHelper.onEvent(App.currentApp, EventIds.appExitKey, StringDecoder.decode(new byte[]{}, ""));
                // Ends the whole process after the exit event is sent, so no state outlives this
                // activity.
                System.exit(0);
            } catch (Exception e) {
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        if (appModule != null)
            appModule.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        Logger.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        SDKWrapper.getInstance().onBackPressed();
        if (appModule != null)
            appModule.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Here, and in the three overrides below, SDKWrapper is called before super, while the
        // other callbacks call super first.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    //return RelativeLayout which contain Cocos2dxGLSurfaceView
    public RelativeLayout getRootView() {

        // mFrameLayout is inherited from Cocos2dxActivity.
        return mFrameLayout;
    }

    private void tryOsArch() {
        try {
            // Reads a system property and reports it as the os-arch event; any failure is logged
            // instead of thrown.
            String _arch = System.getProperty(StringDecoder.decode(new byte[]{}, ""));
            Logger.verbose(StringDecoder.decode(new byte[]{}, ""), "" + _arch);
            AnalyticsHelper.onEvent(App.currentApp, EventIds.osArchKey, _arch);
        } catch (Exception e1) {
            Logger.error(StringDecoder.decode(new byte[]{}, "") + e1.toString());
        }
    }

    private void statisticsOsArch() {
        // cpu starts with a default label, is replaced when the device is on API 21+ and lists at
        // least one 64-bit ABI, and becomes a third label on error. An API 19 device keeps the
        // default; an arm64 device on API 29 gets the 64-bit label.
        String cpu = StringDecoder.decode(new byte[]{}, "");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] supported_abis = Build.SUPPORTED_64_BIT_ABIS;
                if (supported_abis.length > 0) {
                    cpu = StringDecoder.decode(new byte[]{}, "");
                }
            }
        } catch (Exception e) {
            cpu = StringDecoder.decode(new byte[]{}, "");
        }
        AnalyticsHelper.onEvent(this, EventIds.osArchKey, cpu);
    }

    /**
     * True only if the package manager returns a launch intent, so a missing app or one with no
     * launcher activity gives false; any exception, such as GameConfig.activity still being null,
     * also gives false.
     */
    public static boolean appIsInstall(String packageName) {
        try {
            if (GameConfig.activity.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    private void initFireBase() {
        // Auto-init is turned on before the token request; only success is handled, so a failed
        // request stores nothing.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String token = instanceIdResult.getToken();
                        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + token);
                        // The push token is saved through SystemUtils under a fixed key.
                        SystemUtils.saveString(App.currentApp, StringDecoder.decode(new byte[]{}, ""), token);
                    }
                });
    }
}
