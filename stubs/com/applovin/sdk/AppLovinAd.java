// Stand-in for the AppLovin SDK (com.applovin.sdk): one loaded ad, identified by a serial number.
package com.applovin.sdk;

public class AppLovinAd {
    private static long nextId = 1;

    private final long id;
    private final AppLovinAdSize size;

    AppLovinAd(AppLovinAdSize size) {
        synchronized (AppLovinAd.class) {
            this.id = nextId++;
        }
        this.size = size;
    }

    @Override
    public String toString() {
        return "AppLovinAd#" + id + "(" + size + ")";
    }
}
