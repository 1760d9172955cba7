/*
 * Shows a Google Mobile Ads banner inside a BannerHolder. load builds an AdView sized from the
 * inherited adSize, wires its listener to the base class's notifyLoaded, notifyError and
 * trackEvent, and starts a request. bindHolder then moves that view into the holder's
 * bannerContainer and asks the holder to show it, and recycle destroys the view. load has to run
 * before bindHolder, since attachToHolder does nothing while adView is null.
 */
package app.ad;

import ads.AdHolder;
import ads.AdRequestParams;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import strings.StringDecoder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import config.AdConfig;

import java.util.Map;

public class AdMobBannerAd extends BaseBannerAd {

    /**
     * Messages for error codes 0 to 3, indexed by code in getErrorString.
     */
    private static final String[] errorStrings = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
    };

    private static String getErrorString(int errCode) {
        // Codes outside the table get a fallback message: code 2 gives errorStrings[2], while 4 or
        // -1 give the fallback.
        return (errCode >= 0 && errCode < errorStrings.length) ? errorStrings[errCode] : StringDecoder.decode(new byte[]{}, "");
    }

    private AdView adView;

    @Override
    public void prepareHolder(AdHolder holder) {
        onHolderReady((BannerHolder) holder);
    }

    @Override
    public void bindHolder(AdHolder holder) {
        attachToHolder((BannerHolder) holder);
    }

    public AdMobBannerAd(Context context, String key) {
        super(context, key);
        // Runs after the super call, so in test mode it overwrites any adUnitId the base
        // constructor set.
        if (isTestMode()) {
            adUnitId = StringDecoder.decode(new byte[]{}, "");
        }
    }

    @Override
    protected Map<String, String> getPlacements() {
        return AdConfig.bannerParams.type3Values;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void load(AdRequestParams requestParams) {
        super.load(requestParams);
        // super.load runs first; the new view then reads the inherited adSize and adUnitId fields.
        adView = new AdView(mContext);
        adView.setAdSize(toAdSize(adSize));
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                notifyLoaded();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                // The numeric code is turned into a message through getErrorString before being
                // reported.
                String info = getErrorString(error);
                notifyError(error, info);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening the ad is the one interaction reported, through trackEvent with no data.
                trackEvent(null);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });

        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    public void onHolderReady(BannerHolder holder) {

    }

    @Override
    public void attachToHolder(BannerHolder holder) {
        if (adView != null) {
            // Both flags are raised so that showIfReady below takes its reveal branch and fires
            // the holder's onReady callback.
            holder.adPending = true;
            holder.showPending = true;
            if (holder.loadingView != null)
                holder.loadingView.setVisibility(View.GONE);
            if (holder.bannerContainer != null)
                holder.bannerContainer.setVisibility(View.VISIBLE);
            if (holder.bannerContainer != null) {
                if (holder.bannerContainer.getChildCount() > 0)
                    holder.bannerContainer.removeAllViews();
                // An Android view can have only one parent, so the banner is detached from any
                // earlier container before being added here.
                if (adView.getParent() != null)
                    ((ViewGroup)adView.getParent()).removeView(adView);
                holder.bannerContainer.addView(adView);
            }
            holder.showIfReady();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        // adView is still null if load never ran, so only a created view is destroyed.
        if (adView != null) {
            adView.destroy();
        }
    }

    private AdSize toAdSize(String s) {
        // s must be non-null, as equals is called on it; the first known key gives 320x50, the
        // second 300x250, and any other value also gives 320x50.
        if (s.equals(StringDecoder.decode(new byte[]{}, ""))) {
            return new AdSize(320, 50);
        } else if (s.equals(StringDecoder.decode(new byte[]{}, ""))) {
            return new AdSize(300, 250);
        }
        return new AdSize(320, 50);
    }

    // When true, the constructor replaces the given unit id with a fixed one.
    public boolean isTestMode() {
        return false;
    }

}
