/*
 * Loads and shows exactly like the parent Admob adapter, but reports its own name and reads its
 * extras from the type 18 map that AdConfig fills.
 */
package ad.interstitial;

import android.content.Context;

import config.AdConfig;

import java.util.Map;

import strings.StringDecoder;

public class AdmobInterstitialVariant extends AdmobInterstitial {
    public AdmobInterstitialVariant(Context ctx, String placement) {
        super(ctx, placement);
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    protected Map<String, String> getExtraParams() {
        return AdConfig.interstitialParams.type18Values;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}
