// Stand-in for the Tapjoy SDK (com.tapjoy): connect (needs an sdk key), placements, and an in-memory currency balance per user (starts at 0).
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Nothing goes to a server: connect succeeds for any non-empty sdk key, and getCurrencyBalance
 * reports a per-user in-memory balance that starts at 0 and that this code never changes. The
 * earned-currency listener is stored but never called, whereas Tapjoy gets both connection and
 * balance from its servers.
 */
public class Tapjoy {
    private static final String CURRENCY_NAME = "currency";

    private static volatile boolean connected;
    private static String userId = "";
    private static final Map<String, Integer> balances = new HashMap<String, Integer>();
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    public static synchronized void setUserID(String id) {
        userId = id != null ? id : "";
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, String> connectFlags,
                               final TJConnectListener listener) {
        final boolean ok = !TextUtils.isEmpty(sdkKey);
        if (ok) {
            FiveRocksIntegration.initialize();
            connected = true;
            Log.i("Tapjoy", "connected, flags " + connectFlags);
        } else {
            Log.w("Tapjoy", "connect failed: empty sdk key");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailure();
                }
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        TJPlacement placement = new TJPlacement(name, listener);
        FiveRocksIntegration.addPlacementCallback(name, placement);
        return placement;
    }

    public static synchronized void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        final boolean ok = connected;
        final int balance;
        synchronized (Tapjoy.class) {
            Integer stored = balances.get(userId);
            balance = stored != null ? stored : 0;
            balances.put(userId, balance);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, balance);
                } else {
                    listener.onGetCurrencyBalanceResponseFailure("not connected");
                }
            }
        });
    }
}
