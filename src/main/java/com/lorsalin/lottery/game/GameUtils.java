/*
 * Static helpers that act through the Activity stored in GameConfig: logging under one tag,
 * toasts, opening a redirect described by JSON, device and network facts, and composing a feedback
 * message. Any helper that reads GameConfig.activity needs GameConfig.init to have run first, or
 * it throws NullPointerException; shareFeedback takes its own Context instead. The UI work in
 * showToast and openRedirect is posted with runOnUiThread, so callers may be on any thread.
 */
package com.lorsalin.lottery.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.ads.R;
import com.ut.device.UTDevice;

import app.util.ChannelReader;
import app.util.Logger;
import app.util.NetworkUtil;
import util.TestModeChecker;
import app.util.SystemUtils;

import app.model.MediaLink;

import strings.StringDecoder;

public class GameUtils {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void logVerbose(String content) {
        Logger.v(TAG, content);
    }

    public static void logDebug(String content) {
        Logger.d(TAG, content);
    }

    /**
     * Posting to the UI thread lets callers on the game or GL thread show a toast, since a Toast
     * must be created on a thread with a Looper.
     */
    public static void showToast(final String message) {
        GameConfig.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GameConfig.activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The JSON is parsed by the shared Gson on the calling thread, so malformed JSON throws here,
     * before anything is posted to the UI thread.
     */
    public static void openRedirect(String jsonRedirect) {
        final MediaLink redirect = GameConfig.gson.fromJson(jsonRedirect, MediaLink.class);
        GameConfig.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the package equals one decoded name, its launch intent is not looked up: an
                // empty URL falls back to NetworkUtil.createIntent, and a non-empty one becomes a
                // URL intent with a decoded action.
                if (TextUtils.equals(redirect.getPackage(), StringDecoder.decode(new byte[]{}, ""))) {
                    if (TextUtils.isEmpty(redirect.getUrl())) {
                        Intent intent = NetworkUtil.createIntent(GameConfig.activity, redirect.getPackage(), false);
                        if (null != intent) {
                            GameConfig.activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(redirect.getUrl()));
                        // resolveActivity guards startActivity, which would throw
                        // ActivityNotFoundException if no installed app can handle the URL intent.
                        if (intent.resolveActivity(GameConfig.activity.getPackageManager()) != null) {
                            GameConfig.activity.startActivity(intent);
                        }
                    }
                } else {
                    // For any other package, the installed app's launch intent is tried first;
                    // only when it is null (not installed or not launchable) do the same URL or
                    // createIntent fallbacks run.
                    Intent intent = GameConfig.activity.getPackageManager().getLaunchIntentForPackage(redirect.getPackage());
                    if (intent == null) {
                        if (TextUtils.isEmpty(redirect.getUrl())) {
                            intent = NetworkUtil.createIntent(GameConfig.activity, redirect.getPackage(), false);
                            if (null != intent) {
                                GameConfig.activity.startActivity(intent);
                            }
                        } else {
                            intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(redirect.getUrl()));
                            if (intent.resolveActivity(GameConfig.activity.getPackageManager()) != null) {
                                GameConfig.activity.startActivity(intent);
                            }
                        }
                    } else {
                        GameConfig.activity.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Delegates to TestModeChecker.isEnabled.
     */
    public static boolean isRooted() {
        return TestModeChecker.isEnabled();
    }


    /**
     * Delegates to SystemUtils.hasMatchingNetworkInterface.
     */
    public static boolean isVpn() {
        return SystemUtils.hasMatchingNetworkInterface();
    }

    public static boolean isProxy() {
        return SystemUtils.isProxy();
    }

    /**
     * Reads a Settings.Secure value under a decoded key; a null or empty result and any exception
     * both map to decoded fallbacks instead of reaching the caller.
     */
    public static String getAndroidId() {
        try {
            String androidId = Settings.Secure.getString(GameConfig.activity.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            return TextUtils.isEmpty(androidId) ? StringDecoder.decode(new byte[]{}, "") : androidId;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static String getUtdid() {
        return UTDevice.getUtdid(GameConfig.activity);
    }


    public static String getChannel() {
        return ChannelReader.readChannel(GameConfig.activity);
    }

   public static String getVersionName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Locale.toString joins language and country with an underscore, for example en_US, or gives
     * only the language when no country is set.
     */
    public static String getLocale() {
        return GameConfig.activity.getResources().getConfiguration().locale.toString();
    }

    public static String getManufacturer() {
        // Build.MANUFACTURER and Build.MODEL both pass through SystemUtils.cleanUpText before
        // being returned.
        return SystemUtils.cleanUpText(Build.MANUFACTURER);
    }

    public static String getModel() {
        return SystemUtils.cleanUpText(Build.MODEL);
    }

    public static String getNetworkName() {
        return SystemUtils.getNetworkName(GameConfig.activity);
    }

    public static String getDeId() {
        return "";
    }

    public static int getVersionCode() {
        return 8;
    }

   public static String getString(String key, String defaultValue) {
        return "";
    }


    /**
     * Builds a plain-text report and opens a chooser for an intent whose data URI carries the
     * encoded address, subject and body. Each part is passed through Uri.encode, so spaces and
     * line breaks survive inside the URI. The subject is the app name followed directly by the
     * version, so "Game" and "1.2" give "Game1.2".
     */
    public static void shareFeedback(Context context, String email, int gameId, String gameName, String serverName, String uid) {
        String appVersion = "";
        // If the package lookup fails, appVersion stays an empty string and the report is still
        // built and sent.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String appName = context.getString(R.string.app_name);
        String text = gameName + "\n\n";
        // The uid line is added only for a non-empty uid; server name, device, OS release, app
        // version and locale lines are always appended.
        if (!TextUtils.isEmpty(uid)) {
            text += StringDecoder.decode(new byte[]{}, "") + uid;
        }
        text += StringDecoder.decode(new byte[]{}, "") + serverName;
        text += StringDecoder.decode(new byte[]{}, "") + Build.MANUFACTURER + " " + Build.MODEL;
        text += StringDecoder.decode(new byte[]{}, "") + Build.VERSION.RELEASE;
        text += StringDecoder.decode(new byte[]{}, "") + appVersion;
        text += StringDecoder.decode(new byte[]{}, "")
                + context.getResources().getConfiguration().locale.toString();
        text += "\n\n";
        // replaceAll treats its first argument as a regular expression, so each newline in the
        // text is replaced by the decoded string.
        text = text.replaceAll("\n", StringDecoder.decode(new byte[]{}, ""));

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, "")
                + Uri.encode(email)
                + StringDecoder.decode(new byte[]{}, "")
                + Uri.encode(appName + appVersion)
                + StringDecoder.decode(new byte[]{}, "")
                + Uri.encode(text)));
        // With no app able to handle the intent, a toast with a decoded message is shown instead
        // of the chooser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, "")));
        } else {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

}
