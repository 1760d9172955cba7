/*
 * Robolectric tests that drive the game's ad calls through CocosNativeCallAndroid. They check the
 * scripts sent back to the game, AdConfig's static maps, the dialogs and the banner views. Each
 * test starts the game through GameTestBase and feeds an ad config as JSON. It then calls idle()
 * so that queued main-looper work finishes before the asserts. Callbacks are told apart by the
 * file:line text StringDecoder returns for the CocosBridge line that built them, so the constants
 * below follow those lines.
 */
package com.lorsalin.lottery;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;
import com.lorsalin.scratch.day.win.lottery.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.lottery.ui.AppModule;
import app.offerwall.SupersonicOfferwall;
import app.offerwall.TapjoyOfferwall;
import app.tracking.ActivityTracker;
import app.tracking.AdSdkInitializer;
import app.tracking.SdkConfig;
import config.AdConfig;
import strings.StringDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad jobs. The scripts sent to the game are hidden strings: each begins with the placeholder of
 * its CocosBridge line, which tells the callbacks apart.
 */
public class AdsTest extends GameTestBase {
    /**
     * Each constant is the text StringDecoder.decode returns for a call on that CocosBridge line;
     * count() and startsWith match a callback by it.
     */
    private static final String VIDEO_OPEN = "CocosBridge.java:72";
    private static final String VIDEO_REWARDED = "CocosBridge.java:86";
    private static final String VIDEO_CLOSE = "CocosBridge.java:99";
    private static final String VIDEO_LOAD_FAIL = "CocosBridge.java:113";
    private static final String AD_EVENT = "CocosBridge.java:204";
    private static final String INTERSTITIAL_CLOSE = "CocosBridge.java:250";

    // the game's interstitial ids must be one of the program's own (hidden) ids
    private static final String SLOT = AdSdkInitializer.keywordList.get(0);

    /**
     * Lets configs be written with single quotes, e.g. {'a':1} becomes {"a":1}. Any single quote
     * inside a value is turned as well.
     */
    private static String config(String json) {
        return json.replace('\'', '"');
    }

    /**
     * Builds one placement entry for config() to quote, e.g. placement("s", true, "x") gives
     * 's':{'enabled':true,'items':[x]}.
     */
    private static String placement(String tag, boolean enabled, String items) {
        return "'" + tag + "':{'enabled':" + enabled + ",'items':[" + items + "]}";
    }

    /**
     * Counts every script sent so far that starts with the prefix, so earlier shows in the same
     * test still count.
     */
    private long count(String prefix) {
        return scripts().stream().filter(s -> s.startsWith(prefix)).count();
    }

    // The ad event of the interstitial shown: it names the network.
    private String shownBeforeClose() {
        // Starts at 1 because a close needs an event before it.
        List<String> events = scripts();
        for (int i = 1; i < events.size(); i++) {
            if (events.get(i).startsWith(INTERSTITIAL_CLOSE)) {
                return events.get(i - 1);
            }
        }
        return null;
    }

    /**
     * Preloads and then shows, idling after each step so the load has finished before the show
     * asks for it.
     */
    private void showInterstitial() {
        CocosNativeCallAndroid.lottery_preLoadInterstitialAd_lottery(SLOT);
        idle();
        CocosNativeCallAndroid.lottery_showInterstitialAd_lottery(SLOT);
        idle();
    }

    @Test
    public void adConfigSetsUnitIdsAndMalformedJsonChangesNothing() {
        startGame();
        // The unknown network name is skipped, and admob's value lands in type3Values, matching
        // AdTypes' type 3 for admob.
        CocosNativeCallAndroid.lottery_adConfig_lottery(config("{'interstitialPlacements':{"
                + placement(SLOT, true, "{'name':'admob','value':'unit-3'},{'name':'unknown','value':'x'}") + "}}"));
        idle();
        assertEquals("unit-3", AdConfig.interstitialParams.type3Values.get(SLOT));

        // A truncated JSON and an admob item without a value must both leave the earlier unit id
        // in place.
        CocosNativeCallAndroid.lottery_adConfig_lottery("{'interstitialPlacements':");
        CocosNativeCallAndroid.lottery_adConfig_lottery(config("{'interstitialPlacements':{"
                + placement(SLOT, true, "{'name':'admob'}") + "}}"));
        idle();
        assertEquals("unit-3", AdConfig.interstitialParams.type3Values.get(SLOT));
    }

    @Test
    public void interstitialLoadsShowsAndTellsTheGameItClosed() {
        startGame();
        CocosNativeCallAndroid.lottery_adConfig_lottery(config("{'interstitialPlacements':{"
                + placement(SLOT, true, "{'name':'applovin'}") + "}}"));
        // The id is not in AdSdkInitializer.keywordList, so it must not load, as the first assert
        // below shows.
        CocosNativeCallAndroid.lottery_preLoadInterstitialAd_lottery("not-a-program-id");
        CocosNativeCallAndroid.lottery_preLoadInterstitialAd_lottery(SLOT);
        idle();
        assertFalse(CocosNativeCallAndroid.lottery_isPreLoadInterstitialAdSuccess_lottery("not-a-program-id"));
        assertTrue(CocosNativeCallAndroid.lottery_isPreLoadInterstitialAdSuccess_lottery(SLOT));

        CocosNativeCallAndroid.lottery_showInterstitialAd_lottery(SLOT);
        idle();
        // One show ends in exactly one close script, with at least two ad events sent along the
        // way.
        assertEquals(1, count(INTERSTITIAL_CLOSE));
        assertTrue(count(AD_EVENT) >= 2);
    }

    @Test
    public void waterfallTriesNetworksInOrderAndFallsToTheNextOnFailure() {
        startGame();
        // AdMob first: it loads and is the one shown
        CocosNativeCallAndroid.lottery_adConfig_lottery(config("{'interstitialPlacements':{"
                + placement(SLOT, true, "{'name':'admob','value':'unit-3'},{'name':'applovin'}") + "}}"));
        showInterstitial();
        // The event just before the close names the network that served, so comparing it across
        // runs tells which network showed.
        String admobShown = shownBeforeClose();
        assertNotNull(admobShown);

        // Facebook has no unit id for the placement: its load fails and AppLovin serves
        clearScripts();
        CocosNativeCallAndroid.lottery_adConfig_lottery(config("{'interstitialPlacements':{"
                + placement(SLOT, true, "{'name':'facebook'},{'name':'applovin'}") + "}}"));
        showInterstitial();
        // clearScripts above keeps the AdMob run's close from being found again here.
        String appLovinShown = shownBeforeClose();
        assertNotNull(appLovinShown);
        // Different events show that a network other than AdMob served the second show.
        assertNotEquals(admobShown, appLovinShown);

        // a disabled placement loads nothing
        CocosNativeCallAndroid.lottery_adConfig_lottery(config("{'interstitialPlacements':{"
                + placement(SLOT, false, "{'name':'applovin'}") + "}}"));
        CocosNativeCallAndroid.lottery_preLoadInterstitialAd_lottery(SLOT);
        idle();
        // The disabled flag wins even though an item is listed.
        assertFalse(CocosNativeCallAndroid.lottery_isPreLoadInterstitialAdSuccess_lottery(SLOT));
    }

    @Test
    public void intervalAndCountLimitsRefuseAShow() {
        startGame();
        CocosNativeCallAndroid.lottery_adConfig_lottery(config("{'interstitialPlacements':{"
                + placement(SLOT, true, "{'name':'applovin'}") + "}}"));
        // With a 60 s global interval, idling 61 s first lets the first show pass. The second show
        // straight after is refused, which leaves one close.
        CocosNativeCallAndroid.lottery_setGlobalTimeInterval_lottery(60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        showInterstitial();
        showInterstitial();
        assertEquals(1, count(INTERSTITIAL_CLOSE));
        // Another 61 s lets the interval pass again, so a third show goes through and the count
        // becomes 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        showInterstitial();
        assertEquals(2, count(INTERSTITIAL_CLOSE));
        // Setting 0 drops the interval, so the limit check below is tested alone.
        CocosNativeCallAndroid.lottery_setGlobalTimeInterval_lottery(0);

        // the limit keys are hidden: one line asks whether a key is there, the next reads another
        CocosNativeCallAndroid.lottery_adLimitConfig_lottery(config(
                "{'" + SLOT + "':{'AdLimitConfig.java:24':1,'AdLimitConfig.java:25':1}}"));
        // With both limit keys set to 1, two more shows add only one close, taking the count from
        // 2 to 3.
        idle();
        showInterstitial();
        showInterstitial();
        assertEquals(3, count(INTERSTITIAL_CLOSE));
        // Clears the limits again with an empty object.
        CocosNativeCallAndroid.lottery_adLimitConfig_lottery("{}");
        idle();
    }

    @Test
    public void rewardedVideoOpensRewardsAndClosesInTheGame() {
        startGame();
        // The "shop" video placement is preloaded without any adConfig call in this test.
        CocosNativeCallAndroid.lottery_preLoadVideoAd_lottery("shop");
        idle();
        assertTrue(CocosNativeCallAndroid.lottery_isPreLoadVideoAdSuccess_lottery("shop"));
        CocosNativeCallAndroid.lottery_showVideoAd_lottery("shop");
        idle();
        List<String> events = scripts();
        // The first script must be the open callback carrying the placement name, and the last
        // must be the close holding true.
        assertTrue(events.get(0).startsWith(VIDEO_OPEN) && events.get(0).contains("shop"));
        assertEquals(1, count(VIDEO_REWARDED));
        String close = events.get(events.size() - 1);
        assertTrue(close.startsWith(VIDEO_CLOSE) && close.contains("true"));
    }

    @Test
    public void rewardedVideoThatFailsToLoadTellsTheGame() {
        startGame();
        // Facebook only, with no unit id for the placement: every load fails
        String unit = AdConfig.rewardParams.type2Values.remove(ActivityTracker.keyName);
        CocosNativeCallAndroid.lottery_adConfig_lottery(config("{'bannerIds':{'ids':['facebook'],'enabled':true}}"));
        idle();
        CocosNativeCallAndroid.lottery_showVideoAd_lottery("shop");
        idle();
        // Showing with nothing loaded sends one load-fail callback and leaves the placement not
        // loaded.
        assertEquals(1, count(VIDEO_LOAD_FAIL));
        assertFalse(CocosNativeCallAndroid.lottery_isPreLoadVideoAdSuccess_lottery("shop"));
        AdConfig.rewardParams.type2Values.put(ActivityTracker.keyName, unit);
        // Sets the bannerIds list back to mediation then admob2 after the test.
        CocosNativeCallAndroid.lottery_adConfig_lottery(config("{'bannerIds':{'ids':['mediation','admob2'],'enabled':true}}"));
        idle();
    }

    @Test
    public void bannersShowAtTheirSlotAndHide() {
        startGame();
        // The splash placements give an AdMob unit and an admob2 unit under the two SdkConfig
        // tags, and the native placement lists facebook before admob2.
        CocosNativeCallAndroid.lottery_adConfig_lottery(config("{'splashPlacements':{"
                + placement(SdkConfig.tagPrefix, true, "{'name':'admob','value':'banner-3'}") + ","
                + placement(SdkConfig.tagSuffix, true, "{'name':'admob2','value':'banner-18'}")
                + "},'nativePlacements':{"
                + placement(SdkConfig.tagSuffix, true, "{'name':'facebook'},{'name':'admob2'}") + "}}"));
        CocosNativeCallAndroid.lottery_showBottomBannerAd_lottery();
        CocosNativeCallAndroid.lottery_showCenterBannerAd_lottery();
        idle();
        // Both slots hold an ad, and each banner shown sends one ad event.
        assertEquals(2, bannersShown());
        assertEquals(2, count(AD_EVENT));

        CocosNativeCallAndroid.lottery_hideBottomBannerAd_lottery();
        CocosNativeCallAndroid.lottery_hideCenterBannerAd_lottery();
        idle();
        assertEquals(0, bannersShown());
        // Beyond an empty slot, the center banner itself must stop showing.
        assertFalse(AppModule.getInstance().centerBanner.isShowing());
    }

    // Banner slots in the game's root layout that hold an ad.
    private int bannersShown() {
        int shown = 0;
        ViewGroup root = activity.getRootView();
        for (int i = 0; i < root.getChildCount(); i++) {
            ViewGroup banner = root.getChildAt(i).findViewById(R.id.ad_banner_view);
            // A slot counts only when its ad_banner_view holds exactly one child, the loaded ad.
            if (banner != null && banner.getChildCount() == 1) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void offerwallsShowThroughTheirSdks() {
        startGame();
        // The uid call must leave AppModule with an adRouter, as asserted next.
        CocosNativeCallAndroid.lottery_sendUID_lottery("player-1");
        idle();
        assertNotNull(AppModule.getInstance().adRouter);
        // the router compares the offerwall id with hidden names: no id opens one
        CocosNativeCallAndroid.lottery_openOfferWall_lottery("tapjoy");
        idle();
        // No dialog was shown at all, not even a loading one.
        assertNull(ShadowDialog.getLatestDialog());

        // Built directly so the router is not involved; the idle lets its setup run before the
        // request.
        TapjoyOfferwall tapjoy = new TapjoyOfferwall(activity);
        idle();
        tapjoy.requestOfferwall();
        // requestOfferwall shows a loading dialog first, and the next idle lets the SDK answer and
        // dismiss it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        // shown through FiveRocksIntegration's content-shown callback
        assertFalse(loading.isShowing());

        // Supersonic follows the same path: the dialog is shown and then dismissed.
        SupersonicOfferwall supersonic = new SupersonicOfferwall(activity);
        idle();
        supersonic.requestOfferwall();
        loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void hiddenStringsGetOnePlaceholderPerLine() {
        // Two calls on different lines give different text, because the result is built from the
        // caller's file and line.
        String first = StringDecoder.decode(new byte[]{}, "");
        String second = StringDecoder.decode(new byte[]{}, "");
        assertNotEquals(first, second);
        // getStackTrace()[0] is this very line, and three lines up is the first decode call.
        assertEquals("AdsTest.java:" + (new Throwable().getStackTrace()[0].getLineNumber() - 3), first);
    }
}
