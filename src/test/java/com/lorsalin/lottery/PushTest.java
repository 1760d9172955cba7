/*
 * Robolectric tests that drive the Firebase messaging service and the notification,
 * install-referrer, package and network receivers, then check what reaches the notification
 * manager, the started activities and the scripts GameTestBase records. Tests that need the game
 * call startGame first, so the director is up and the recorder starts empty. Receivers the app
 * registered at start are looked up in the shadow application's registry rather than built anew.
 * push runs one message through a freshly created service and returns every notification posted so
 * far, so counts build up within a test.
 */
package com.lorsalin.lottery;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;
import com.lorsalin.rename.LotteryFireBaseNotifBroadcast;
import com.lorsalin.rename.LotteryFirebaseMessagingService;
import com.lorsalin.rename.LotteryGPAnalyticsReceiver;
import com.lorsalin.rename.LotteryPackageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.lottery.ui.AppModule;
import app.tracking.EventIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends GameTestBase {
    /**
     * The test's Robolectric application; its shadow holds started activities and registered
     * receivers, and its NotificationManager holds the posted notifications.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // Scripts are hidden strings: the CocosBridge line's placeholder around the argument.
    private static String js(int line, Object arg) {
        // Example: js(174, true) gives "CocosBridge.java:174trueCocosBridge.java:174", which is
        // compared with equals against one recorded script.
        return "CocosBridge.java:" + line + arg + "CocosBridge.java:" + line;
    }

    private List<Notification> push(String type, String title, String body) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("title", title);
        data.putString("body", body);
        // A new service is built and created for each message, and onMessageReceived is called
        // directly with a RemoteMessage made from the bundle, so no Firebase transport is
        // involved.
        Robolectric.buildService(LotteryFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
        // Returns all notifications posted in this test, not just this message's: a push that
        // posts nothing leaves the size unchanged.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private BroadcastReceiver registered(Class<?> type) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // The first receiver whose class is the type or a subclass wins; throwing when none is
            // found also proves the app registered it.
            if (type.isInstance(w.broadcastReceiver)) return w.broadcastReceiver;
        }
        throw new AssertionError(type + " not registered");
    }

    @Test
    public void pushMessagePostsANotificationThatTapsToTheReceiver() {
        // Title and body are JSON maps from locale to text; under the default English locale the
        // en entries give Hello and Play now.
        List<Notification> posted = push("daily", "{\"en\":\"Hello\"}", "{\"en\":\"Play now\"}");
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Play now", n.extras.getString(Notification.EXTRA_TEXT));
        // The Intent wrapped in the notification's PendingIntent, which is what a tap would
        // broadcast.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LotteryFireBaseNotifBroadcast.class.getName(), tap.getComponent().getClassName());
        // The service puts the action under other hidden keys than the receiver reads: a hidden string stops the tap.
        new LotteryFireBaseNotifBroadcast().onReceive(app, tap);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationTextFollowsTheLocaleAndBadMessagesPostNothing() {
        // the full locale (en_us) before the language; no translation gives empty text
        Notification n = push("weekly", "{\"en\":\"Hi\",\"en_us\":\"Hi US\"}", "{\"fr\":\"Salut\"}").get(0);
        // Robolectric's default locale is en-US, so the en_us entry wins over en; the body has
        // only fr, so the text is empty rather than null.
        assertEquals("Hi US", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("", n.extras.getString(Notification.EXTRA_TEXT));
        // the type the service keeps silent (a hidden name, the placeholder of its line), and data Gson refuses
        assertEquals(1, push("LotteryFirebaseMessagingService.java:46", "{\"en\":\"Hi\"}", "{}").size());
        assertEquals(1, push("daily", "Hello", "Play now").size());
    }

    @Test
    public void tapOpensTheGameAndDismissOpensNothing() {
        LotteryFireBaseNotifBroadcast receiver = new LotteryFireBaseNotifBroadcast();
        // Type 11 starts nothing; type 10 with a payload starts MainActivity from the application
        // context, which needs FLAG_ACTIVITY_NEW_TASK, and logs a click event labelled with the
        // payload.
        receiver.onReceive(app, new Intent().putExtra(LotteryFireBaseNotifBroadcast.notifTypeKey, 11));
        assertNull(shadowOf(app).getNextStartedActivity());

        receiver.onReceive(app, new Intent().putExtra(LotteryFireBaseNotifBroadcast.notifTypeKey, 10)
                .putExtra(LotteryFireBaseNotifBroadcast.notifPayloadKey, "daily"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(l -> l.msg.equals("event " + EventIds.notificationClickKey + " label=daily")));
    }

    @Test
    public void installReferrerReachesTheGame() {
        // startGame puts the bridge up and empties the recorder, so only the referrer's script is
        // counted.
        startGame();
        LotteryGPAnalyticsReceiver receiver = new LotteryGPAnalyticsReceiver();
        // an empty referrer is ignored; the onReceiveAdwords script is a hidden string, its CocosBridge line
        receiver.onReceive(app, new Intent().putExtra(LotteryGPAnalyticsReceiver.analyticsUrlKey, ""));
        receiver.onReceive(app, new Intent().putExtra(LotteryGPAnalyticsReceiver.analyticsUrlKey, "utm_source=ads"));
        idle();
        // Exactly one script, so the empty referrer sent nothing.
        assertEquals(Collections.singletonList("CocosBridge.java:189"), scripts());
    }

    @Test
    public void packageAddedReachesTheGameOnlyUnderTheComparedName() {
        Uri data = Uri.parse("package:com.example.x");
        // Before the game is up there is no callback: the broadcast is dropped.
        AppModule.gameCallback = null;
        // With gameCallback null this call only has to return without throwing; anything it
        // printed is wiped by the reset inside startGame.
        new LotteryPackageReceiver().onReceive(app, new Intent("LotteryPackageReceiver.java:16", data));
        startGame();
        // The instance the app registered during start, not a new one.
        BroadcastReceiver receiver = registered(LotteryPackageReceiver.class);
        // The receiver compares the action with a hidden name: a hidden string stops the real PACKAGE_ADDED.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, data));
        receiver.onReceive(app, new Intent("LotteryPackageReceiver.java:16", data));
        idle();
        // One script carrying the package name from the data URI, so only the second broadcast got
        // through.
        assertEquals(Collections.singletonList(js(233, "com.example.x")), scripts());
    }

    @Test
    public void networkChangesReachTheGameAndDecideReconnect() {
        startGame();
        BroadcastReceiver receiver = AppModule.getInstance().networkReceiver;
        // The module's receiver is the very object registered with the application.
        assertEquals(receiver, registered(receiver.getClass()));
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();

        // With no active network the game is told false and needReConnect turns false; restoring
        // the original info turns it true again.
        shadowOf(manager).setActiveNetworkInfo(null);
        receiver.onReceive(app, new Intent());
        assertFalse(CocosNativeCallAndroid.lottery_needReConnect_lottery());
        shadowOf(manager).setActiveNetworkInfo(network);
        receiver.onReceive(app, new Intent());
        assertTrue(CocosNativeCallAndroid.lottery_needReConnect_lottery());
        idle();
        // Both scripts come from the same bridge line with the connectivity flag as argument, in
        // broadcast order.
        assertEquals(Arrays.asList(js(174, false), js(174, true)), scripts());
    }
}
