/*
 * Maps a partner type code to its banner class: 2 gives the Facebook banner, 3 the AdMob banner,
 * 18 the secondary AdMob banner and 15 the Union banner. createHolder always supplies a
 * BannerHolder, which each of these classes casts to when bound.
 */
package app.ad;

import android.content.Context;
import android.view.View;

import ads.AdFactory;
import ads.AdHolder;
import ads.TrackerHub;
import ads.ViewEventData;

public class DefaultTracker extends AdFactory {

    @Override
    public ViewEventData createAd(Context context, int partnerType, String key, boolean cacheAd) {
        // Only non-cached banners are created; every other combination yields null.
        switch (partnerType) {
            // Example: type 3 with cacheAd false gives an AdMobBannerAd, while the same type with
            // cacheAd true breaks out and returns null.
            case 2:
                if (!cacheAd) {
                    return new FacebookBannerAd(context, key);
                }
                break;
            case 3:
                if (!cacheAd) {
                    return new AdMobBannerAd(context, key);
                }
                break;
            case 18:
                if (!cacheAd) {
                    return new AdMobSecondaryBannerAd(context, key);
                }
                break;
            case 15:
                if (!cacheAd) {
                    return new UnionBannerAd(context, key);
                }
                break;
        }
        return null;
    }

    @Override
    public AdHolder createHolder(TrackerHub callback, View view, boolean show) {
        return new BannerHolder(callback, view, show);
    }
}
