/*
 * Behaves like AdMobBannerAd but reads its placements from type18Values and reports its own name;
 * isTestMode stays false, so the given unit id is kept.
 */
package app.ad;

import android.content.Context;

import strings.StringDecoder;

import config.AdConfig;

import java.util.Map;

public class AdMobSecondaryBannerAd extends AdMobBannerAd {

    public AdMobSecondaryBannerAd(Context context, String key) {
        super(context, key);
    }

    @Override
    protected Map<String, String> getPlacements() {
        return AdConfig.bannerParams.type18Values;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

}
