/*
 * Shows a Facebook Audience Network banner in a BannerHolder. load creates the AdView with the
 * inherited unit id and a size picked by toAdSize, forwards SDK events to notifyLoaded,
 * notifyError and notifyClicked, and starts loading. attachToHolder first runs the base binding,
 * then moves the view into the holder's container and asks the holder to show it. It does nothing
 * until load has created the view.
 */
package app.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Map;

import ads.AdHolder;
import ads.AdRequestParams;
import strings.StringDecoder;
import config.AdConfig;
import logging.DebugLog;

public class FacebookBannerAd extends BaseBannerAd {

    /**
     * Log tag for every DebugLog call in this class.
     */
    private String TAG = StringDecoder.decode(new byte[]{}, "");
    private AdView adView;

    @Override
    public void prepareHolder(AdHolder holder) {
        onHolderReady((BannerHolder) holder);
    }

    @Override
    public void bindHolder(AdHolder holder) {
        attachToHolder((BannerHolder) holder);
    }

    public FacebookBannerAd(Context context, String key) {
        super(context, key);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    protected Map<String, String> getPlacements() {
        return AdConfig.bannerParams.type2Values;
    }

    @Override
    public void recycle() {
        // Base cleanup runs first; the SDK view is destroyed only if load created it.
        super.recycle();
        if (adView != null) {
            adView.destroy();
        }
    }

    private AdSize toAdSize(String s) {
        // s must be non-null; the first known key gives the 50-high banner, the second the
        // 250-high rectangle, and anything else the 50-high banner.
        if (s.equals(StringDecoder.decode(new byte[]{}, ""))) {
            return AdSize.BANNER_HEIGHT_50;
        } else if (s.equals(StringDecoder.decode(new byte[]{}, ""))) {
            return AdSize.RECTANGLE_HEIGHT_250;
        }
        return AdSize.BANNER_HEIGHT_50;
    }

    @Override
    public void load(AdRequestParams requestParams) {
        super.load(requestParams);
        adView = new AdView(mContext, adUnitId, toAdSize(adSize));
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + adError.getErrorMessage());
                // The SDK's own error code and message are reported as they are, with no lookup
                // table.
                notifyError(adError.getErrorCode(), adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClicked();
            }

            // Impressions are only logged, not passed to the base class.
            @Override
            public void onLoggingImpression(Ad ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
        });
        // An exception thrown while starting the load is logged only; notifyError is not called
        // for it.
        try {
            adView.loadAd();
        } catch (Exception e) {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void attachToHolder(BannerHolder holder) {
        // This banner also runs ViewEventData.bindHolder, through the base attachToHolder, before
        // placing its view.
        super.attachToHolder(holder);
        if (adView != null) {
            // Raising both flags makes showIfReady reveal the ad and fire onReady.
            holder.adPending = true;
            holder.showPending = true;
            if (holder.loadingView != null)
                holder.loadingView.setVisibility(View.GONE);
            if (holder.bannerContainer != null)
                holder.bannerContainer.setVisibility(View.VISIBLE);
            if (holder.bannerContainer != null) {
                if (holder.bannerContainer.getChildCount() > 0)
                    holder.bannerContainer.removeAllViews();
                // The view is removed from any earlier parent first, since a view can be added to
                // only one parent.
                if (adView.getParent() != null)
                    ((ViewGroup)adView.getParent()).removeView(adView);
                holder.bannerContainer.addView(adView);
            }
            holder.showIfReady();
        }
    }

    public void onHolderReady(BannerHolder holder) {

    }


}
