/*
 * Handles the broadcasts sent when a push notification is tapped or dismissed. It reads an integer
 * action and a string payload from extras stored under two keys, which the static block fills in.
 * Action 10, the code the messaging service puts on its tap intent, records a click event and
 * opens the main activity with the payload. Action 11, used on its delete intent, only logs. Any
 * other value does nothing, including the -1 default used when the action extra is absent.
 */
package com.lorsalin.rename;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.game.GameConfig;

import app.tracking.EventIds;
import app.util.AnalyticsHelper;
import app.util.Logger;

import strings.StringDecoder;

public class LotteryFireBaseNotifBroadcast extends BroadcastReceiver {
    public static String notifTypeKey = "";
    public static String notifPayloadKey = "";

    static{
        notifTypeKey = StringDecoder.decode(new byte[]{}, "");
        notifPayloadKey = StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts from a decoded default, so the payload is replaced only when the extra is
        // present.
        String payload_id = StringDecoder.decode(new byte[]{}, "");
        if (intent.hasExtra(notifPayloadKey)) {
            payload_id = intent.getStringExtra(notifPayloadKey);
        }

        int action_id = -1;
        if (intent.hasExtra(notifTypeKey)) {
            // getIntExtra returns -1 when the extra has a different type, so the switch falls
            // through to no case.
            action_id = intent.getIntExtra(notifTypeKey, -1);
        }

        switch (action_id) {

            case 10:
                // The event is logged against the activity held in GameConfig, not against the
                // receiver's context.
                AnalyticsHelper.onEvent(GameConfig.activity, EventIds.notificationClickKey, payload_id);
                Logger.d(StringDecoder.decode(new byte[]{}, ""));

                startMainActivity(context, payload_id);
                break;

            case 11:
                Logger.d(StringDecoder.decode(new byte[]{}, ""));
                break;

        }
    }

    private void startMainActivity(Context context, String payload_id){
        Intent intent = new Intent(context, MainActivity.class);
        // getStringExtra can return null, so the payload is forwarded only when it is neither null
        // nor empty.
        if (!TextUtils.isEmpty(payload_id)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), payload_id);
        }
        // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP reuses an
        // existing MainActivity and removes any activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}
