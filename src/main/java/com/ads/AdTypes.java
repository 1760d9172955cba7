package com.ads;

/**
 * Ad network types of the waterfalls: 2 Facebook, 3 AdMob, 9 AppLovin, 15 the mediation SDK,
 * 18 AdMob's second unit.
 */
public class AdTypes {

    public static int typeOf(String name) {
        if (name == null) {
            return -1;
        }
        // Case does not matter: "AdMob" and "admob" both give 3. Null and unknown names give -1.
        switch (name.toLowerCase()) {
            case "facebook":
                return 2;
            case "admob":
                return 3;
            case "applovin":
                return 9;
            case "mediation":
                return 15;
            case "admob2":
                return 18;
            default:
                return -1;
        }
    }
}
