// Stand-in for the Tapjoy SDK (com.tapjoy): a named placement; request makes content ready, show reports shown (via the runtime callback) then dismissed, on the main looper.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tapjoy.internal.AppRuntime;
import com.tapjoy.internal.FiveRocksListener;

/**
 * showContent displays nothing and never calls the listener's onContentShow; it fires
 * onContentDismiss at once, unlike Tapjoy, which shows the content and calls onContentShow first.
 */
public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentAvailable;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public TJPlacementListener getListener() {
        return listener;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!Tapjoy.isConnected()) {
                    contentAvailable = false;
                    if (listener != null) {
                        listener.onRequestFailure(TJPlacement.this, new TJError(-1, "not connected"));
                    }
                    return;
                }
                contentAvailable = true;
                if (listener != null) {
                    // Both in one turn, so a showContent() from onRequestSuccess runs after onContentReady.
                    listener.onRequestSuccess(TJPlacement.this);
                    listener.onContentReady(TJPlacement.this);
                }
            }
        });
    }

    public void showContent() {
        if (!contentAvailable) {
            Log.w("TJPlacement", "showContent without content: " + name);
            return;
        }
        contentAvailable = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FiveRocksListener callback = AppRuntime.getInstance().callback;
                if (callback != null) {
                    callback.onContentShown(name);
                }
                if (listener != null) {
                    listener.onContentDismiss(TJPlacement.this);
                }
            }
        });
    }
}
