/*
 * Picks the rewarded-ad adapter class for a network type code and builds it with the host activity
 * and placement key.
 */
package ads.rewarded;

import android.app.Activity;

import ads.AdapterBase;

import ads.AdapterFactoryBase;

public class AdapterFactory extends AdapterFactoryBase {
    @Override
    public AdapterBase createAdapter(Activity activity, int wfNetworkType, String placementKey) {
        // Codes with no case leave this null, so callers get null for an unknown network type and
        // must check for it.
        AdapterBase adapter = null;
        switch (wfNetworkType) {
            case 15:
                adapter = new MediationRewardedAdapter(activity, placementKey);
                break;
            case 2:
                adapter = new FacebookRewardedAdapter(activity, placementKey);
                break;
            case 3:
                adapter = new AdMobRewardedAd(activity, placementKey);
                break;
            case 18:
                adapter = new AppLovinRewardedAd(activity, placementKey);
                break;
            case 9:
                adapter = new FallbackRewardedAd(activity, placementKey);
                break;
        }

        return adapter;
    }
}
