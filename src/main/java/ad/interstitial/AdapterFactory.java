/*
 * Maps a numeric ad network type code to a new interstitial adapter bound to the given context and
 * placement. Codes without a case, for example 4, yield null, so callers must check the result
 * before use.
 */
package ad.interstitial;

import android.content.Context;

import adbase.AdInfo;
import adbase.BaseAdapterFactory;

public class AdapterFactory extends BaseAdapterFactory {

    @Override
    public AdInfo createAdapter(Context context, int type, String placement) {
        switch (type) {
            case 2:
                return new FacebookInterstitialAdapter(context, placement);
            case 3:
                return new AdmobInterstitial(context, placement);
            case 9:
                return new AppLovinInterstitial(context, placement);
            case 15:
                return new InterstitialAdapter(context, placement);
            case 18:
                return new AdmobInterstitialVariant(context, placement);
            default:
                return null;
        }
    }
}
