/*
 * Shows a banner from the sdk package in a BannerHolder. load creates a standard BannerView for
 * GameConfig.activity, registers it with LifecycleTracker, and relays its loaded, failed and
 * clicked events to the base class through mainHandler. attachToHolder moves the view into the
 * holder's container and asks the holder to show it, and recycle unregisters the view and drops
 * it. It extends ViewEventData directly rather than BaseBannerAd.
 */
package app.ad;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import ads.AdHolder;
import ads.AdRequestParams;
import ads.ViewEventData;

import strings.StringDecoder;

import sdk.BannerType;
import sdk.BannerView;
import lifecycle.LifecycleTracker;

import listeners.BannerListener;

import errors.SdkError;

import com.lorsalin.lottery.game.GameConfig;

import app.tracking.SdkConfig;

import java.util.Map;

import logging.DebugLog;

public class UnionBannerAd extends ViewEventData {

    /**
     * Created without a Looper, so it posts to the looper of the thread that initialises this
     * class; each forwarded callback runs there rather than on the thread the SDK calls back on.
     */
    public static final Handler mainHandler = new Handler();

    static final String[] errorStrings = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
    };

    private BannerView bannerView;

    @Override
    public void prepareHolder(AdHolder holder) {
        onHolderReady((BannerHolder) holder);
    }

    @Override
    public void bindHolder(AdHolder holder) {
        attachToHolder((BannerHolder) holder);
    }

    static String getErrorString(int errCode) {
        // Same lookup as in AdMobBannerAd: codes 0 to 3 index the table, and any other code gets
        // the fallback.
        return (errCode >= 0 && errCode < errorStrings.length) ? errorStrings[errCode] : StringDecoder.decode(new byte[]{}, "");
    }

    public UnionBannerAd(Context context, String key) {
        super(context, key);
    }

    @Override
    protected Map<String, String> getPlacements() {
        return SdkConfig.labelMap;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void load(AdRequestParams requestParams) {
        super.load(requestParams);
        // The view is built for GameConfig.activity rather than mContext and always with
        // BannerType.STANDARD; adSize is not read here.
        bannerView = LifecycleTracker.create(GameConfig.activity, BannerType.STANDARD);
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onLoaded() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoaded();
                    }
                });
            }

            @Override
            public void onFailed(final SdkError error) {
                DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getErrorMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String info = getErrorString(error.getErrorCode());
                        notifyError(error.getErrorCode(), info);
                    }
                });
            }

            @Override
            public void onClicked() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        trackEvent(null);
                    }
                });
            }

            // Expand, collapse and impression events are ignored.
            @Override
            public void onExpanded() {

            }

            @Override
            public void onCollapsed() {

            }

            @Override
            public void onImpression() {

            }
        });
        // Registration pairs with the unregister call in recycle.
        LifecycleTracker.register(bannerView);
    }

    public void onHolderReady(BannerHolder holder) {

    }

    /**
     * Does nothing unless load has run and recycle has not cleared bannerView since.
     */
    public void attachToHolder(BannerHolder holder) {
        if (bannerView != null) {
            // Both pending flags are raised so showIfReady takes its reveal path.
            holder.adPending = true;
            holder.showPending = true;
            if (holder.loadingView != null)
                holder.loadingView.setVisibility(View.GONE);
            if (holder.bannerContainer != null)
                holder.bannerContainer.setVisibility(View.VISIBLE);
            if (holder.bannerContainer != null) {
                if (holder.bannerContainer.getChildCount() > 0)
                    holder.bannerContainer.removeAllViews();
                if (bannerView.getParent() != null)
                    ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                holder.bannerContainer.addView(bannerView);
            }
            holder.showIfReady();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if (bannerView != null) {
            LifecycleTracker.unregister(bannerView);
            // Nulling the field makes a later attachToHolder or recycle do nothing until load runs
            // again.
            bannerView = null;
        }
    }
}
