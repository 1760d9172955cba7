/*
 * Receives a broadcast carrying a URL-style string in one extra. It reports selected query
 * parameters to analytics and logs every extra. It then truncates the string to 1024 characters,
 * saves it, and notifies the app module's game callback. Reporting and logging run inside a try,
 * so a failure there does not stop the string from being saved.
 */
package com.lorsalin.rename;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.util.AnalyticsHelper;
import app.util.SystemUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import strings.StringDecoder;

public class LotteryGPAnalyticsReceiver extends BroadcastReceiver {
    public static String analyticsUrlKey = StringDecoder.decode(new byte[]{}, "");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(analyticsUrlKey)) {
            String url = intent.getStringExtra(analyticsUrlKey);
            if(!TextUtils.isEmpty(url)){
                try {
                    reportCampaignParams(context, url);

                    Log.v(StringDecoder.decode(new byte[]{}, ""), url);
                    if(intent.getExtras() != null){
                        for(String key : intent.getExtras().keySet()){
                            String param = null;
                            // From KitKat on, any extra type is logged through toString, and a
                            // null extra throws. Earlier versions cast to String, and a non-String
                            // extra throws. Either exception is caught, which ends the logging
                            // loop.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                                Object o = intent.getExtras().get(key);
                                param = o.toString();
                            }else{
                                param = (String)intent.getExtras().get(key);
                            }
                            if (!TextUtils.isEmpty(param)) {
                                Log.v(StringDecoder.decode(new byte[]{}, "") + key, param);
                            }
                        }
                    }
                }catch (Exception ex){ }


                // Example: a 1500-character string is saved as its first 1024 characters.
                if(url.length() > 1024){
                    url = url.substring(0, 1024);
                }
                SystemUtils.saveString(context, StringDecoder.decode(new byte[]{}, ""), url);
                // The callback is static and can be unset, so it is only called when present.
                if(app.lottery.ui.AppModule.gameCallback != null){
                    app.lottery.ui.AppModule.gameCallback.onReceiveAdwords();
                }
            }
        }
    }

    private void reportCampaignParams(Context context, String url) {
        // Parameters are read from the URI built from a decoded prefix followed by the received
        // string.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, "") + url);
        List<String> keys = Arrays.asList(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")
        );
        // LinkedHashMap keeps the parameters in the order of the key list for both the log and the
        // event.
        Map<String, String> params = new LinkedHashMap<>();
        for (String key : keys) {
            copyQueryParam(uri, key, params);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }

        AnalyticsHelper.onEvent(context, StringDecoder.decode(new byte[]{}, ""), params);
    }

    private void copyQueryParam(Uri uri, String name, Map<String, String> params) {
        String value = uri.getQueryParameter(name);
        // Absent or empty parameters are skipped, so the event holds only the values that are
        // present.
        if (!TextUtils.isEmpty(value)) {
            params.put(name, value);
        }
    }
}
