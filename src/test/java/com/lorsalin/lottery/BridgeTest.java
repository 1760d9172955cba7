/*
 * Robolectric tests of the game-to-Android bridge in CocosNativeCallAndroid. They cover device
 * info, key-value storage, analytics events, error reports, toasts and clipboard, store and update
 * pages, sharing, encryption and the offerwall URL. Each test starts the game, calls the static
 * bridge methods and runs idle(). It then reads Robolectric's shadows (log, toast, clipboard,
 * started activities) or the scripts sent to the game. Several asserts expect StringDecoder's
 * file:line text where the app uses a hidden string, so they follow those lines in the app code.
 */
package com.lorsalin.lottery;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;


import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BridgeTest extends GameTestBase {

    /**
     * Counts log lines under the tag whose message equals msg exactly; ShadowLog holds every line
     * logged during the test.
     */
    private static long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    /**
     * Takes the next activity the game activity started, or null if there is none. Each call
     * consumes one.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        startGame();
        ShadowBuild.setManufacturer("  Acme Corp ");
        ShadowBuild.setModel("");
        // The hidden regex leaves inner whitespace alone: only the trim cleans.
        assertEquals("Acme Corp", lottery_dev_fac_lottery());
        // An empty model stays empty.
        assertEquals("", lottery_dev_model_lottery());
        assertEquals("en_US", lottery_lang_lottery());
        assertEquals("US", lottery_country_lottery());
        assertEquals(35, lottery_sdk_int_lottery());
        assertEquals("googleplay", lottery_channel_lottery());

        String umid = lottery_umid_lottery();
        assertFalse(umid.isEmpty());
        // The umid must be non-empty and the same on every call.
        assertEquals(umid, lottery_umid_lottery());

        // App stores the advertising id (under App.java:120, hidden); the bridge gives the same one.
        String adId = googleAdIdJsCallJava();
        assertFalse(adId.isEmpty());
        // await keeps retrying until the stored id matches, because storing happens after
        // googleAdIdJsCallJava returns.
        assertTrue(await(() -> adId.equals(lottery_getString_lottery("App.java:120", ""))));
        // lottery_idfa reads it under another hidden key: a hidden string stops it.
        assertEquals("", lottery_idfa_lottery());

        assertFalse(lottery_isRoot_lottery());
        ShadowBuild.setTags("release-keys,test-keys");
        // Adding test-keys to the build tags turns the answer to true.
        assertTrue(lottery_isRoot_lottery());
    }

    @Test
    public void newUserIsCachedForTheRun() {
        startGame();
        // A fresh install reports a new user.
        assertTrue(lottery_isNewUser_lottery());
        // isFirstRun reads the flag under a hidden key other than the one it writes: a hidden string
        // stops it, so every install looks new; the answer is cached, so a stored false changes nothing.
        lottery_putBoolean_lottery("AppModule.java:183", false);
        assertTrue(lottery_isNewUser_lottery());
        lottery_putBoolean_lottery("AppModule.java:183", true);
    }

    @Test
    public void keyValueStorageRoundTripsAndDefaults() {
        startGame();
        // Each type is written and read under its own key; reading a missing key gives back the
        // default passed in.
        lottery_putString_lottery("bridge.s", "3");
        lottery_putBoolean_lottery("bridge.b", true);
        lottery_putNumber_lottery("bridge.n", 2.5f);
        assertEquals("3", lottery_getString_lottery("bridge.s", ""));
        assertTrue(lottery_getBoolean_lottery("bridge.b", false));
        // The delta is zero; 2.5 is exact in binary, so the stored float compares equal.
        assertEquals(2.5f, lottery_getNumber_lottery("bridge.n", 0f), 0f);
        assertEquals("d", lottery_getString_lottery("bridge.none", "d"));
        assertTrue(lottery_getBoolean_lottery("bridge.none", true));
        assertEquals(7f, lottery_getNumber_lottery("bridge.none", 7f), 0f);
    }

    @Test
    public void eventsReachUmengAndFirebase() {
        startGame();
        // Each call reaches both analytics logs: a plain event, one with a JSON label, and one
        // with a duration of 1500.
        lottery_onEvent_lottery("spin");
        lottery_onEventParam_lottery("buy", "{\"n\":1}");
        lottery_onEventTime_lottery("level", 1500);
        idle();
        assertEquals(1, logged("MobclickAgent", "event spin"));
        assertEquals(1, logged("FirebaseAnalytics", "event spin {}"));
        assertEquals(1, logged("MobclickAgent", "event buy label={\"n\":1}"));
        // Firebase parameter keys are the StringDecoder text of AnalyticsHelper's lines, so these
        // asserts follow those lines.
        assertEquals(1, logged("FirebaseAnalytics", "event buy {AnalyticsHelper.java:19={\"n\":1}}"));
        assertEquals(1, logged("MobclickAgent", "event level {} value=1500"));
        assertEquals(1, logged("FirebaseAnalytics", "event level {AnalyticsHelper.java:45=1500}"));
    }

    @Test
    public void errorReports() {
        startGame();
        lottery_reportError_lottery("boom");
        lottery_reportError_lottery("boom");
        // The last error is stored under one hidden key and read under another: a hidden string stops
        // the once-only rule, so the same error is reported again.
        assertEquals(2, logged("MobclickAgent", "error boom"));
    }

    @Test
    public void toastLogCopyAndVibrate() {
        startGame();
        // Four side effects run together and are checked after a single idle.
        toastJsCallJava("hello");
        lottery_logV_lottery("from game");
        lottery_copy_lottery("code 42");
        lottery_vibrate_lottery(120f);
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.VERBOSE && l.msg.equals("from game")));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The float 120 reaches the vibrator as 120 milliseconds.
        assertEquals(120L, shadowOf(App.currentApp.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void webStoreAndUpdatePages() {
        startGame();
        // The web page intent's action is hidden: nothing resolves it, so nothing starts.
        lottery_openWebPage_lottery("https://example.com");
        idle();
        assertNull(started());

        lottery_openAppInGooglePlay_lottery("com.other.game");
        idle();
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.other.game"), store.getData());

        // An empty url with a package that is not installed opens that package's store page.
        lottery_update_lottery("{\"url\":\"\",\"title\":\"com.not.installed\"}");
        idle();
        assertEquals(Uri.parse("market://details?id=com.not.installed"), started().getData());

        // With the app's own package, the update opens LauncherEmptyActivity instead.
        lottery_update_lottery("{\"url\":\"\",\"title\":\"" + activity.getPackageName() + "\"}");
        idle();
        assertEquals(LauncherEmptyActivity.class.getName(), started().getComponent().getClassName());

        // An update page that no app opens starts nothing.
        shadowOf(App.currentApp).checkActivities(true);
        lottery_update_lottery("{\"url\":\"https://example.com/v2\",\"title\":\"com.not.installed\"}");
        idle();
        assertNull(started());
    }

    @Test
    public void installedCheck() {
        startGame();
        // The app's own package is installed; an unknown or empty name gives false.
        assertTrue(lottery_isApkInstalled_lottery(activity.getPackageName()));
        assertFalse(lottery_isApkInstalled_lottery("com.not.installed"));
        assertFalse(lottery_isApkInstalled_lottery(""));
    }

    @Test
    public void shareCopiesTheTextAndTellsTheGameAfterTheCooldown() {
        startGame();
        // The text field goes to the clipboard, and a chooser is started for a result.
        lottery_doShare_lottery("Bonus", "{\"link\":\"https://l.ink\",\"text\":\"Play with me\"}");
        idle();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("Play with me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Waiting 3.5 s and then pausing and resuming the activity is what makes the game get a
        // script holding "Bonus" and true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        controller.pause();
        controller.resume();
        idle();
        assertTrue(scripts().stream().anyMatch(s -> s.contains("Bonus") && s.contains("true")));
    }

    @Test
    public void feedbackMailWithoutMailAppShowsTheToast() {
        startGame();
        lottery_toFeedbackEmail_lottery("help");
        idle();
        // The mail intent's action is hidden: nothing resolves it, so the no-mail-app toast (hidden) shows.
        assertNull(started());
        // The toast text is StringDecoder's text for that GameUtils line.
        assertEquals("GameUtils.java:182", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appListReachesTheGame() throws Exception {
        startGame();
        // The list arrives later, so await waits for a script that labels the app's own package.
        lottery_getAppLists_lottery(null);
        String own = "\"label\":\"" + activity.getPackageName() + "\"";
        assertTrue(await(() -> scripts().stream().anyMatch(s -> s.contains(own))));
    }

    @Test
    public void encryptAndDecryptGiveNothing() {
        startGame();
        // The key store provider's name is hidden: SecureStorage cannot be made, so both give "".
        assertEquals("", lottery_encryptedString_lottery("pin", "1234", "99"));
        assertEquals("", lottery_decryptedString_lottery("pin", "AAAA", "99"));
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .filter(l -> l.type == Log.ERROR && l.msg.contains("pin")).count() >= 2);
    }

    @Test
    public void fyberUrlHoldsTheAdIdAndThePlacement() throws Exception {
        startGame();
        // The URL reaches the game later, so await waits until the placement shows up in a script.
        String adId = googleAdIdJsCallJava();
        lottery_fetchFyberOfferWall_lottery("wall7");
        assertTrue(await(() -> scripts().stream().anyMatch(s -> s.contains("=wall7"))));
        // The first script is taken to be the URL, so nothing else may be sent before it in this
        // test.
        String script = scripts().get(0);
        assertTrue(script.contains("=" + adId));
        // =en matches the en_US language asserted in deviceAndAppInfo.
        assertTrue(script.contains("=en"));
        // The SHA-1 algorithm name is hidden, so the signature after the separator (line 634) is empty.
        assertTrue(script.endsWith("CocosNativeCallAndroid.java:634CocosNativeCallAndroid.java:609"));
    }
}
