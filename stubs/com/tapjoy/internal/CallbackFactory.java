// Stand-in for the Tapjoy SDK internals (com.tapjoy.internal): wraps a listener so it is always called on the main looper.
package com.tapjoy.internal;

import android.os.Handler;
import android.os.Looper;

public class CallbackFactory {

    public static FiveRocksListener wrap(final FiveRocksListener listener) {
        return new FiveRocksListener() {
            @Override
            public void onContentShown(final String placementName) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    listener.onContentShown(placementName);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onContentShown(placementName);
                        }
                    });
                }
            }
        };
    }
}
