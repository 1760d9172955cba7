// Stand-in for the Tapjoy SDK internals (com.tapjoy.internal): the process-wide runtime holding the integration flag and content-shown callback.
package com.tapjoy.internal;

public class AppRuntime {
    private static final AppRuntime INSTANCE = new AppRuntime();

    public boolean integrated;
    public volatile FiveRocksListener callback;

    private AppRuntime() {
    }

    public static AppRuntime getInstance() {
        return INSTANCE;
    }
}
