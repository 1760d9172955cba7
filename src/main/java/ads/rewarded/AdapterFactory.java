package ads.rewarded;

import android.app.Activity;

import ads.AdapterBase;

import ads.AdapterFactoryBase;

public class AdapterFactory extends AdapterFactoryBase {
    @Override
    public AdapterBase createAdapter(Activity activity, int wfNetworkType, String adUnitId) {
        AdapterBase adapter = null;
        switch (wfNetworkType) {
            case 15:
                adapter = new MediationRewardedAdapter(activity, adUnitId);
                break;
            case 2:
                adapter = new FacebookRewardedAdapter(activity, adUnitId);
                break;
            case 3:
                adapter = new AdMobRewardedAd(activity, adUnitId);
                break;
            case 18:
                adapter = new AppLovinRewardedAd(activity, adUnitId);
                break;
            case 9:
                adapter = new FallbackRewardedAd(activity, adUnitId);
                break;
        }

        return adapter;
    }
}
