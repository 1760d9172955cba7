// Stand-in for the Supersonic offerwall adapter's settings (com.ironsource.adapters.supersonicads): keeps the client-side callbacks flag.
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {

    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    private boolean clientSideCallbacks;

    private SupersonicConfig() {
    }

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    public void setClientSideCallbacks(boolean enabled) {
        clientSideCallbacks = enabled;
    }
}
