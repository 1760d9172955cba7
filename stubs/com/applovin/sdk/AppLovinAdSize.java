// Stand-in for the AppLovin SDK (com.applovin.sdk): ad sizes (only the full-screen one is used).
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize("INTERSTITIAL");

    private final String label;

    private AppLovinAdSize(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
