/*
 * Routes bindHolder through attachToHolder with the holder cast to BannerHolder; the default
 * attachToHolder hands back to ViewEventData.bindHolder, so overriding subclasses choose whether
 * to call it.
 */
package app.ad;

import android.content.Context;

import ads.AdHolder;
import ads.ViewEventData;

public abstract class BaseBannerAd extends ViewEventData {

    public BaseBannerAd(Context context, String key) {
        super(context, key);
    }

    @Override
    public void bindHolder(AdHolder holder) {
        attachToHolder((BannerHolder) holder);
    }

    public void attachToHolder(BannerHolder holder) {
        super.bindHolder(holder);
    }

}
