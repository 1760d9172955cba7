/*
 * Forwards the package name from a package broadcast to the game callback. It does so only when
 * the action equals a decoded action name and the callback is set.
 */
package com.lorsalin.rename;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import strings.StringDecoder;

public class LotteryPackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // skips the "package:" scheme prefix of the data URI
        String packageName = intent.getDataString().substring(8);

        // The name is extracted before the action check, so every broadcast this receiver gets
        // must carry a data string at least 8 characters long.
        if (StringDecoder.decode(new byte[]{}, "").equals(intent.getAction()) && app.lottery.ui.AppModule.gameCallback != null) {
            app.lottery.ui.AppModule.gameCallback.onPackageAdd(packageName);
        }
    }
}
