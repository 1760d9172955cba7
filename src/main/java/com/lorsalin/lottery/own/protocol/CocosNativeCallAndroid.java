/*
 * Answers calls from the game's script layer with static methods that read device and app details,
 * drive ads, sign-in, sharing, analytics, key-value storage and encryption, and report errors.
 * Quick queries return their value directly to the caller; slow work such as collecting installed
 * apps or building an offer-wall URL runs on a new thread and sends its result back by evaluating
 * a script string on the GL thread through Cocos2dxJavascriptJavaBridge. Most UI-facing calls are
 * posted to AppModule's UI thread and read or lazily fill shared fields on
 * AppModule.getInstance(): adRouter, bottomBanner, centerBanner, videoAd, loginManager and
 * maskView. Global flags live in GameState. Some calls depend on order: the offer wall does
 * nothing until lottery_sendUID_lottery has built the ad router, and interstitial and video ads
 * must be preloaded before a show call has any effect.
 */
package com.lorsalin.lottery.own.protocol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.lorsalin.lottery.App;
import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.game.GameUtils;
import com.lorsalin.scratch.day.win.lottery.R;
import com.umeng.analytics.MobclickAgent;

import app.util.AppLists;
import app.util.AnalyticsHelper;
import app.util.Logger;
import app.util.NetworkUtil;
import app.util.ShareHelper;
import app.util.SystemUtils;
import app.util.VibrationUtil;

import app.tracking.ActivityTracker;
import app.tracking.AdSdkInitializer;
import app.tracking.EventIds;

import app.model.AppListInfo;
import app.model.ShareInfo;
import app.model.UserInfo;

import app.lottery.ui.AppModule;
import app.lottery.ui.BannerAd;
import app.lottery.ui.VideoAd;

import adbase.InterstitialAd2;
import advertising.AdIdProvider;
import settings.GameState;
import config.AdConfig;
import config.AdLimitConfig;
import app.crypto.SecureStorage;
import strings.StringDecoder;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeMap;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class CocosNativeCallAndroid {
    /**
     * Log tag shared by lottery_isNetworkAvailable_lottery and
     * lottery_setGlobalTimeInterval_lottery; it is public and non-final, so any class can reassign
     * it.
     */
    public static String COCOS_LOG = StringDecoder.decode(new byte[]{}, "");

    public static void lottery_logV_lottery(String msg){
        GameUtils.logVerbose(msg);
    }

    public static void logDJsCallJava(String msg) {
        GameUtils.logDebug(msg);
    }

    /**
     * 显示 toast
     *
     * @param msg message toast
     */
    public static void toastJsCallJava(String msg) {
        GameUtils.showToast(msg);
    }

    /**
     * 打开更新
     *
     * @param url update URL
     */
    public static void lottery_update_lottery(String url) {
        // The URL is passed on unchecked; any validation or fallback happens inside
        // GameUtils.openRedirect.
        GameUtils.openRedirect(url);
    }

    public static String platformJsCallJava() {
        // Returns a fixed decoded constant on every call; nothing about the running device affects
        // it.
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * This check and the VPN and proxy checks below delegate entirely to GameUtils and run on the
     * caller's thread.
     */
    public static boolean lottery_isRoot_lottery() {
        return GameUtils.isRooted();
    }

    public static boolean lottery_isVPN_lottery() {
        return GameUtils.isVpn();
    }

    public static boolean lottery_isProxy_lottery() {
        return GameUtils.isProxy();
    }

    public static String lottery_aid_lottery() {
        return GameUtils.getAndroidId();
    }

    public static String lottery_umid_lottery(){
        return GameUtils.getUtdid();
    }

    /**
     * Fingerprints the app's first signing certificate. It reads the package signatures, parses
     * signatures[0] as a certificate with a CertificateFactory of a decoded type, digests the full
     * encoded certificate, and Base64-encodes the digest. With more than one signer, only the
     * first one counts. The result is "" when AppModule has no instance yet and null when the
     * digest algorithm or the certificate encoding fails.
     */
    public static String lottery_hash_lottery() {
        Context context = AppModule.INSTANCE;
        // The result is an empty string, not null, when the app context has not been set up yet.
        if (null == context) return "";
        PackageManager pm = context.getPackageManager();
        String packname = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packname, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 获得证书所有内容，其中存有证书的公钥
        byte[] cert = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream input = new ByteArrayInputStream(cert);
        // 创建证书Factory
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            // The digest covers the whole encoded certificate, not only its key, so any change to
            // the certificate gives a different value.
            byte[] publicKey = md.digest(c.getEncoded());
            // NO_WRAP keeps the Base64 text on a single line, with no trailing newline, so it can
            // be compared or sent as one token.
            return Base64.encodeToString(publicKey, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the digest algorithm is unavailable or the certificate cannot be
        // encoded.
        return null;
    }

    public static String lottery_ver_lottery() {
        return GameUtils.getVersionName();
    }

    public static int lottery_ver_code_lottery() {
        return GameUtils.getVersionCode();
    }

    public static int lottery_sdk_int_lottery() {
        // Returns the raw platform API level, for example 23 on a device that supports the
        // keystore-backed encryption below.
        return Build.VERSION.SDK_INT;
    }

    public static String lottery_lang_lottery() {
        return GameUtils.getLocale();
    }

    public static String lottery_dev_fac_lottery() {
        return GameUtils.getManufacturer();
    }

    public static String lottery_dev_model_lottery() {
        return GameUtils.getModel();
    }

    public static String lottery_network_lottery() {
        return GameUtils.getNetworkName();
    }

    public static String lottery_channel_lottery() {
        return GameUtils.getChannel();
    }

    public static String lottery_pg_lottery() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String lottery_imsi_lottery() {
        // Always returns an empty string; no subscriber identity is ever read.
        return "";
    }

    /**
     * Any exception from the ad-id lookup is printed and turned into "", so callers cannot tell a
     * failed lookup from an empty id.
     */
    public static String googleAdIdJsCallJava() {
        try {
            return AdIdProvider.getAdvertisingId(AppModule.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The uid is stored in GameState.userId at once on the caller's thread. Building the ad router
     * is posted to the UI thread and happens only once, so later calls update userId but do not
     * rebuild the router.
     */
    public static void lottery_sendUID_lottery(String uid) {
        Logger.e(StringDecoder.decode(new byte[]{}, "") + uid);
        GameState.userId = uid;
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().adRouter == null) {
                    AppModule.getInstance().initAdRouter();
                }
            }
        });
    }

    /**
     * Dispatches the given id to the ad router. This is a silent no-op until
     * lottery_sendUID_lottery has created the router, so the uid must be sent first.
     */
    public static void lottery_openOfferWall_lottery(String ads_id) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().adRouter != null) {
                    AppModule.getInstance().adRouter.dispatchEvent(ads_id);
                }
            }
        });
    }

    /**
     * Creates the bottom banner on first use, attached to the root view, and calls onResume on
     * each show; later shows reuse whatever instance is stored in the field.
     */
    public static void lottery_showBottomBannerAd_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().bottomBanner == null) {
                    AppModule.getInstance().bottomBanner = new BannerAd(AppModule.INSTANCE, AppModule.INSTANCE.getRootView(), BannerAd.BannerPosition.BOTTOM);
                }
                AppModule.getInstance().bottomBanner.onResume();
            }
        });
    }

    /**
     * Calls onDestroy on the stored banner if one exists; when no show has happened yet, this does
     * nothing.
     */
    public static void lottery_hideBottomBannerAd_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().bottomBanner != null) {
                    AppModule.getInstance().bottomBanner.onDestroy();
                }
            }
        });
    }

    /**
     * Same lazy creation and resume as the bottom banner, but with the CENTER position and its own
     * field, so both banners can exist at once.
     */
    public static void lottery_showCenterBannerAd_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().centerBanner == null) {
                    AppModule.getInstance().centerBanner = new BannerAd(AppModule.INSTANCE, AppModule.INSTANCE.getRootView(), BannerAd.BannerPosition.CENTER);
                }
                AppModule.getInstance().centerBanner.onResume();
            }
        });
    }

    public static void lottery_hideCenterBannerAd_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().centerBanner != null) {
                    AppModule.getInstance().centerBanner.onDestroy();
                }
            }
        });
    }

    /**
     * Preloads only ids listed in AdSdkInitializer.keywordList; any other id is logged and dropped
     * without a result.
     */
    public static void lottery_preLoadInterstitialAd_lottery(final String adId) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!AdSdkInitializer.keywordList.contains(adId)) {
                    Logger.e(StringDecoder.decode(new byte[]{}, ""));
                    return;
                }
                InterstitialAd2.preload(adId);
            }
        });
    }

    /**
     * Runs at once on the caller's thread, while preloading is posted to the UI thread, so a check
     * made right after a preload call may still see false.
     */
    public static boolean lottery_isPreLoadInterstitialAdSuccess_lottery(String adId) {
        return InterstitialAd2.isLoaded(adId);
    }

    /**
     * Shows only if the ad is already loaded; otherwise the call does nothing and the caller gets
     * no signal.
     */
    public static void lottery_showInterstitialAd_lottery(final String adId) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (InterstitialAd2.isLoaded(adId)) {
                    InterstitialAd2.show(adId);
                }
            }
        });
    }

    /**
     * One VideoAd is built lazily with ActivityTracker.keyName and then reused; each call asks it
     * to load the given id.
     */
    public static void lottery_preLoadVideoAd_lottery(final String adId) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().videoAd == null) {
                    AppModule.getInstance().videoAd = new VideoAd(AppModule.INSTANCE, ActivityTracker.keyName);
                }
                AppModule.getInstance().videoAd.loadAd(adId);
            }
        });
    }

    /**
     * Returns false before the first preload call has created videoAd, and also while that
     * creation is still queued on the UI thread.
     */
    public static boolean lottery_isPreLoadVideoAdSuccess_lottery(String adId) {
        VideoAd videoAd = AppModule.getInstance().videoAd;
        return videoAd != null && videoAd.isAdReady(adId);
    }

    public static void lottery_showVideoAd_lottery(final String adId) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().videoAd != null) {
                    // The id is recorded as ActivityTracker.currentScreen before showing, so
                    // tracking code can see which placement is on screen.
                    ActivityTracker.currentScreen = adId;
                    AppModule.getInstance().videoAd.showAd(adId);
                }
            }
        });
    }

    /**
     * A synchronous check: true only when Firebase reports a current user.
     */
    public static boolean lottery_firebaseIsLogin_lottery() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        return (firebaseAuth != null && firebaseAuth.getCurrentUser() != null);
    }

    /**
     * Sign-out and the two login calls below do nothing when AppModule has no loginManager; no
     * failure is reported back.
     */
    public static void lottery_firebaseSignOut_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().loginManager != null) {
                    AppModule.getInstance().loginManager.logout();
                }
            }
        });
    }

    public static void lottery_facebookLogin_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().loginManager != null) {
                    AppModule.getInstance().loginManager.loginWithFacebook();
                }
            }
        });
    }

    public static void lottery_googleLogin_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().loginManager != null) {
                    AppModule.getInstance().loginManager.loginWithGoogle();
                }
            }
        });
    }

    /**
     * Sends name, email and avatar to AppModule.gameCallback as a UserInfo string, and only when a
     * Firebase user is signed in; otherwise no callback is made. The avatar is the photo URL
     * string, or "" when the user has no photo.
     */
    public static void lottery_getFirebaseUserInfo_lottery() {
        UserInfo userInfo = new UserInfo();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth != null && firebaseAuth.getCurrentUser() != null) {
            userInfo.setName(firebaseAuth.getCurrentUser().getDisplayName());
            userInfo.setEmail(firebaseAuth.getCurrentUser().getEmail());
            String photoPath = "";
            Uri photoUri = firebaseAuth.getCurrentUser().getPhotoUrl();
            if (photoUri != null) {
                photoPath = photoUri.toString();
                if (photoPath.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    SystemUtils.loadString(AppModule.INSTANCE, StringDecoder.decode(new byte[]{}, ""), "");
                }
                Logger.v(StringDecoder.decode(new byte[]{}, ""), photoUri.getPath());
            }
            userInfo.setAvatar(photoPath);
            AppModule.gameCallback.updatePersonInfo(userInfo.toString());
        }
    }

    /**
     * The title is stored in ShareHelper.lastSharedText, and the JSON is parsed on the caller's
     * thread, so malformed JSON throws there before anything is posted to the UI.
     */
    public static void lottery_doShare_lottery(String title, final String shareJson) {
        ShareHelper.lastSharedText = title;
        final ShareInfo shareInfo = new Gson().fromJson(shareJson, ShareInfo.class);
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // First tries to share the link with a specific decoded package. If that returns
                // false, it copies the text to the clipboard and opens a share with no package set
                // (null) carrying the text.
                if (!ShareHelper.shareWithPackage(AppModule.INSTANCE, StringDecoder.decode(new byte[]{}, ""), shareInfo.link)) {
                    ShareHelper.copyToClipboard(AppModule.INSTANCE, shareInfo.text, StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.shareWithPackage(AppModule.INSTANCE, null, shareInfo.text);
                }
            }
        });
    }

    /**
     * Starts the Play Store intent built by NetworkUtil; a null intent or any launch exception is
     * ignored without notice.
     */
    public static void lottery_openAppInGooglePlay_lottery(final String appPackageName) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = NetworkUtil.getPlayStoreIntent(AppModule.INSTANCE, appPackageName);
                if (intent != null) {
                    try {
                        AppModule.INSTANCE.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    public static void lottery_toFeedbackEmail_lottery(final String msg) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The recipient is a fixed decoded address. The body is the caller's message
                // followed by the feedback_text resource, and a stored string is passed as an
                // extra argument.
                GameUtils.shareFeedback(
                        AppModule.INSTANCE,
                        StringDecoder.decode(new byte[]{}, ""),
                        R.string.feedback_subject,
                        msg + AppModule.INSTANCE.getString(R.string.feedback_text),
                        SystemUtils.loadString(App.currentApp, StringDecoder.decode(new byte[]{}, ""), ""),
                        ""
                );
            }
        });
    }

    public static boolean lottery_isResume_lottery() {
        return GameState.isResumed;
    }

    /**
     * A reconnect is reported only while the game is resumed and a network is available; either
     * condition alone gives false.
     */
    public static boolean lottery_needReConnect_lottery() {
        return GameState.isResumed && NetworkUtil.isNetworkAvailable(App.currentApp);
    }

    /**
     * Marks the engine as ready, reports launch time and fades out the startup mask. Launch time
     * is now minus AppModule startTime minus 800 ms, cast to int; for example, startTime 10,000
     * and now 12,300 report 1,500. On a first run the same value is also sent under the new-user
     * key.
     */
    public static void lottery_directorInitSuccess_lottery() {
        GameState.cocosReady = true;

        if (AppModule.getInstance().isFirstRun()) {
            AnalyticsHelper.onEventValue(App.currentApp, EventIds.newUserLaunchTimeKey, new HashMap<String, String>(),
                    (int) (System.currentTimeMillis() - AppModule.getInstance().startTime - 800));
        }
        AnalyticsHelper.onEventValue(App.currentApp, EventIds.launchTimeKey, new HashMap<String, String>(),
                (int) (System.currentTimeMillis() - AppModule.getInstance().startTime - 800));

        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().maskView != null) {
                    // Animates a decoded property of maskView from 1 to 0 over 700 ms, then
                    // removes the mask view.
                    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(AppModule.getInstance().maskView,
                            StringDecoder.decode(new byte[]{}, ""),
                            1f, 0f);
                    alphaAnim.setDuration(700);
                    // 动画完成同时回调管理类的退出方法
                    alphaAnim.start();
                    // The listener is attached after start() but still runs, because the animation
                    // ends at least 700 ms later, well after this runnable has returned.
                    alphaAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            AppModule.getInstance().removeMaskView();
                        }
                    });
                }
            }
        });
    }

    /**
     * TextUtils.isEmpty also treats null as empty, so a null stored value comes back as "".
     */
    public static String lottery_getFirebaseToken_lottery() {
        String tokenId = SystemUtils.loadString(App.currentApp,
                StringDecoder.decode(new byte[]{}, ""),
                "");
        Logger.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + tokenId);
        if (!TextUtils.isEmpty(tokenId)) {
            return tokenId;
        } else {
            return "";
        }
    }

    public static void lottery_copy_lottery(final String content) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Copies with an empty clip label, on the UI thread.
                ShareHelper.copyToClipboard(AppModule.INSTANCE, content, "");
            }
        });
    }

    public static boolean lottery_isNetworkAvailable_lottery() {
        boolean result = NetworkUtil.isNetworkAvailable(AppModule.INSTANCE);
        Logger.v(COCOS_LOG, StringDecoder.decode(new byte[]{}, "") + result);
        return result;
    }

    /**
     * Each analytics call here and below is posted to the UI thread, so events are recorded in the
     * order they were called, after the caller has returned.
     */
    public static void lottery_onEvent_lottery(final String eventId) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsHelper.onEvent(App.currentApp, eventId);
            }
        });
    }

    public static void lottery_onEventParam_lottery(final String eventId, final String paramsJson) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parameters are passed on as the raw JSON string; AnalyticsHelper parses
                // them.
                AnalyticsHelper.onEvent(App.currentApp, eventId, paramsJson);
            }
        });
    }

    public static void lottery_onEventTime_lottery(final String eventId, final int ms) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsHelper.onEventValue(App.currentApp, eventId, new HashMap<String, String>(), ms);
            }
        });
    }

    /**
     * These storage calls run on the caller's thread with no extra key prefix, so the script layer
     * shares one namespace with any native code that uses the same keys.
     */
    public static void lottery_putString_lottery(String key, String value) {
        SystemUtils.saveString(App.currentApp, key, value);
    }

    public static void lottery_putBoolean_lottery(String key, boolean value) {
        SystemUtils.saveBoolean(App.currentApp, key, value);
    }

    /**
     * Numbers are stored as float, so integers above 2^24 lose precision; for example, 16777217 is
     * read back as 16777216.
     */
    public static void lottery_putNumber_lottery(String key, float value) {
        SystemUtils.saveFloat(App.currentApp, key, value);
    }

    public static String lottery_getString_lottery(String key, String defaultValue) {
        return SystemUtils.loadString(App.currentApp, key, defaultValue);
    }

    public static boolean lottery_getBoolean_lottery(String key, boolean defaultValue) {
        return SystemUtils.loadBoolean(App.currentApp, key, defaultValue);
    }

    public static float lottery_getNumber_lottery(String key, float defaultValue) {
        return SystemUtils.loadFloat(App.currentApp, key, defaultValue);
    }

    /**
     * Builds an intent with a decoded action and the parsed URL, and starts it only if some
     * activity can handle it; otherwise nothing happens.
     */
    public static void lottery_openWebPage_lottery(final String url) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri webPage = Uri.parse(url);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), webPage);
                if (intent.resolveActivity(AppModule.INSTANCE.getPackageManager()) != null) {
                    AppModule.INSTANCE.startActivity(intent);
                }
            }
        });
    }

    public static void lottery_exitApp_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Ends the whole process from the UI thread; code that runs after this call is
                    // never reached.
                    System.exit(0);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Returns false for a null or empty name. GET_UNINSTALLED_PACKAGES also matches packages that
     * were uninstalled with their data kept.
     */
    public static boolean lottery_isApkInstalled_lottery(String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            AppModule.INSTANCE.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a signed offer-wall URL and hands it to the script layer. The language is read on the
     * caller's thread: the first entry of the locale list on API 24 and later, or the single
     * locale before that. The ad-id lookup then runs on a new thread. If it yields null or throws,
     * the failure is only logged and the script layer gets no reply.
     */
    public static void lottery_fetchFyberOfferWall_lottery(final String url) {
        final String systemLanguage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemLanguage = App.currentApp.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            systemLanguage = App.currentApp.getResources().getConfiguration().locale.getLanguage();
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    final String gaid = AdIdProvider.getAdvertisingId(App.currentApp);
                    if (gaid != null) {
                        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // Builds and evaluates on the GL thread, so the script engine is
                                // only touched from its own thread; the url argument becomes the
                                // last parameter value in spliceFyberUrl.
                                String result = spliceFyberUrl(url, gaid, systemLanguage);
                                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + result + StringDecoder.decode(new byte[]{}, ""));
                            }
                        });
                    } else {
                        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                } catch (Throwable throwable) {
                    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
            }
        }.start();
    }

    /**
     * The TreeMap orders its entries by key, so the string that is hashed does not depend on
     * insertion order. Its toString form is rewritten by three decoded replacements. The signature
     * is the digest of that string with two decoded constants appended, and the result is a
     * decoded prefix plus the rewritten string, a decoded separator and the signature.
     */
    private static String spliceFyberUrl(String ads_id, String gid, String systemLanguage) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        params.put(StringDecoder.decode(new byte[]{}, ""), gid);
        params.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        params.put(StringDecoder.decode(new byte[]{}, ""), systemLanguage.toLowerCase());
        params.put(StringDecoder.decode(new byte[]{}, ""), Build.VERSION.RELEASE);
        // The timestamp is in whole seconds, truncated; for example, 1234567 ms becomes "1234".
        params.put(StringDecoder.decode(new byte[]{}, ""), String.valueOf(System.currentTimeMillis() / 1000));
        params.put(StringDecoder.decode(new byte[]{}, ""), ads_id);
        String replace = params.toString().replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))
                .replace(StringDecoder.decode(new byte[]{}, ""), "")
                .replace(StringDecoder.decode(new byte[]{}, ""), "");
        String sb = replace + StringDecoder.decode(new byte[]{}, "") + encryptSHA1(replace + StringDecoder.decode(new byte[]{}, "") + StringDecoder.decode(new byte[]{}, ""));
        return StringDecoder.decode(new byte[]{}, "") + sb;
    }

    /**
     * Digests the string with an algorithm named by a decoded constant and returns the digest in
     * hex. Any failure is printed and gives "". getBytes() uses the platform default charset,
     * which is UTF-8 on Android.
     */
    private static String encryptSHA1(String str) {
        String sha = "";
        try {
            MessageDigest sha1 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            sha1.update(str.getBytes());
            byte[] sha1Bytes = sha1.digest();
            sha = getFormattedText(sha1Bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha;
    }

    private static String getFormattedText(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255, so -1 becomes 255 and formats as
            // "ff" rather than a negative value.
            int halfByte = bytes[i] & 0xFF;
            String hexStringLow = Integer.toHexString(halfByte);
            // Values 0 to 15 give a single hex digit, for example 10 gives "a"; a decoded string
            // is inserted before such a digit.
            if (hexStringLow.length() == 1) {
                buf.append(StringDecoder.decode(new byte[]{}, ""));
            }
            buf.append(hexStringLow);
        }
        return buf.toString();
    }

    /**
     * Collects the installed-app list on a new thread and evaluates a script that embeds the
     * AppListInfo string on the GL thread; the caller gets the result only through that script.
     */
    public static void lottery_getAppLists_lottery(Object callback) {
        new Thread() {
            @Override
            public void run() {
                final AppListInfo appListInfo = new AppListInfo();
                appListInfo.setItems(AppLists.getInstalledApps(AppModule.INSTANCE));
                AppModule.INSTANCE.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + appListInfo.toString() + StringDecoder.decode(new byte[]{}, ""));
                    }
                });
            }
        }.start();
    }

    public static boolean lottery_isNewUser_lottery() {
        return AppModule.getInstance().isFirstRun();
    }

    public static void lottery_adConfig_lottery(final String config) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), config);
                // The config is parsed before AppModule.resetAll runs, and both run on the UI
                // thread in that order.
                AdConfig.parseAndApply(config);
                AppModule.getInstance().resetAll();
            }
        });
    }

    public static void lottery_adLimitConfig_lottery(final String config) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), config);
                // Only parses the limits; unlike lottery_adConfig_lottery, nothing is reset
                // afterwards.
                AdLimitConfig.parseConfig(config);
            }
        });
    }

    public static void lottery_setGlobalTimeInterval_lottery(final int globalInterval) {
        Logger.v(COCOS_LOG, StringDecoder.decode(new byte[]{}, "") + globalInterval);
        // The value is passed straight to InterstitialAd2 on the caller's thread; its unit is
        // whatever that class expects.
        InterstitialAd2.setGlobalInterval(globalInterval);
    }

    public static void lottery_contactUs_lottery(final String emailAddress,final String msg) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same feedback mail as lottery_toFeedbackEmail_lottery, except that the caller
                // supplies the recipient.
                GameUtils.shareFeedback(
                        AppModule.INSTANCE,
                        emailAddress,
                        R.string.feedback_subject,
                        msg + AppModule.INSTANCE.getString(R.string.feedback_text),
                        SystemUtils.loadString(App.currentApp, StringDecoder.decode(new byte[]{}, ""), ""),
                        ""
                );
            }
        });
    }

    /**
     * Returns the country code of the current configuration locale, or a decoded fallback constant
     * when there is no app instance or no locale.
     */
    public static String lottery_country_lottery(){
        if (null == AppModule.INSTANCE) return StringDecoder.decode(new byte[]{}, "");
        Locale locale = AppModule.INSTANCE.getResources().getConfiguration().locale;
        if (null == locale) return StringDecoder.decode(new byte[]{}, "");
        return locale.getCountry();
    }

    public static void lottery_reportError_lottery(final String error){
        String dateInfo = "";
        // dateInfo is empty, so the key is simply the hash of the error text.
        int crash = ( dateInfo + error).hashCode();
        int lastCrash = SystemUtils.loadInt(AppModule.INSTANCE, StringDecoder.decode(new byte[]{}, ""),0);
        // Only the most recent report's hash is kept, so repeats are suppressed only when they
        // come back to back; the sequence A, A, B, A reports A, B, A.
        if (crash != (lastCrash)){
            MobclickAgent.reportError(AppModule.INSTANCE,error);
            SystemUtils.saveInt(AppModule.INSTANCE,StringDecoder.decode(new byte[]{}, ""),crash);
        }
    }

    public static void lottery_vibrate_lottery(final float duration){
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The float is truncated toward zero, so 12.9 becomes 12; the unit is set by
                // VibrationUtil.
                VibrationUtil.vibrate(AppModule.INSTANCE, (long) duration);
            }
        });
    }

    /**
     * Encrypts through SecureStorage, only on API 23 and later; older devices always get "". A
     * non-empty timestamp is appended after a decoded separator, so decryption must be given the
     * same timestamp. The alias appears only in error logs and reports. Any exception is logged
     * and reported, and gives "".
     */
    public static String lottery_encryptedString_lottery(String alias, String plaintext, String timestamp){
        String ciphertext = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try{
                if (!TextUtils.isEmpty(timestamp)){
                    plaintext += StringDecoder.decode(new byte[]{}, "") + timestamp;
                }
                ciphertext = SecureStorage.getInstance(AppModule.INSTANCE).encrypt(plaintext,null);
            }catch (Exception e){
                Log.e(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, "")+ alias);
                MobclickAgent.reportError(AppModule.INSTANCE,StringDecoder.decode(new byte[]{}, "")+alias+StringDecoder.decode(new byte[]{}, "")+e.toString());
               e.printStackTrace();
            }
        }
        return ciphertext;
    }

    /**
     * Undoes lottery_encryptedString_lottery. Empty ciphertext, API levels below 23 and any
     * exception all give "". With a timestamp, the decrypted text must end with the separator plus
     * that timestamp; the suffix is cut off at its last occurrence, otherwise "" is returned. For
     * example, text encrypted with "42" comes back as the original when decrypted with "42" and as
     * "" when decrypted with "43".
     */
    public static String lottery_decryptedString_lottery(String alias, String ciphertext, String timestamp){
        String plaintext = "";
        if(TextUtils.isEmpty(ciphertext)) return plaintext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try{
                plaintext = SecureStorage.getInstance(AppModule.INSTANCE).decrypt(ciphertext,null);
                // With no timestamp, or when decryption gives empty text, the decrypted text is
                // returned unchanged.
                if (TextUtils.isEmpty(timestamp)||TextUtils.isEmpty(plaintext)) return plaintext;
                String key = StringDecoder.decode(new byte[]{}, "")+timestamp;
                if (!plaintext.endsWith(key)) return "";
                plaintext = plaintext.substring(0,plaintext.lastIndexOf(key));
            }catch (Exception e){
                Log.e(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, "") + alias);
                MobclickAgent.reportError(AppModule.INSTANCE,StringDecoder.decode(new byte[]{}, "")+alias+StringDecoder.decode(new byte[]{}, "")+e.toString());
                e.printStackTrace();
                return "";
            }
        }
        return plaintext;
    }

    public static void lottery_accountKitTokenCheck_lottery(String response_type){

    }

    public static String lottery_idfa_lottery(){
        // Returns a stored string read by a decoded key, or "" when nothing has been saved under
        // it.
        return SystemUtils.loadString(App.currentApp,StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static boolean lottery_debug_lottery() {
        // Always false, whatever the build or device.
        return false;
    }

}
